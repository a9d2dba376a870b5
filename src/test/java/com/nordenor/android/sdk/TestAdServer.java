package com.nordenor.android.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The ad server on 127.0.0.1 for the tests. /ads answers a placement: for NATIVE the placement
 * "NETWORK|id|id" names the network and its ids; BANNER and INTERSTITIAL get a text ad; a
 * placement starting with "fail" gets no ad. /cookie sets a cookie and echoes the ones it gets.
 */
public class TestAdServer {
    public final AtomicInteger adRequests = new AtomicInteger();
    private final HttpServer server;

    public TestAdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads", exchange -> {
            adRequests.incrementAndGet();
            Map<String, String> query = query(exchange);
            String placement = query.get("placement");
            String body;
            if (placement.startsWith("fail")) {
                body = "{\"error\":\"no fill\"}";
            } else if ("NATIVE".equals(query.get("type"))) {
                String[] parts = placement.split("\\|");
                StringBuilder ids = new StringBuilder();
                for (int i = 1; i < parts.length; i++) {
                    ids.append(i > 1 ? "," : "").append('"').append(parts[i].replace("\"", "\\\"")).append('"');
                }
                body = "{\"network\":\"" + parts[0] + "\",\"ids\":[" + ids + "]}";
            } else {
                body = "{\"text\":\"" + query.get("type") + " ad " + adRequests.get() + " for " + placement
                        + " gender " + query.get("gender") + "\",\"click_url\":\"http://127.0.0.1/click/" + placement + "\"}";
            }
            reply(exchange, body);
        });
        server.createContext("/cookie", exchange -> {
            String sent = exchange.getRequestHeaders().getFirst("Cookie");
            exchange.getResponseHeaders().add("Set-Cookie", "sid=" + exchange.getRequestMethod() + "; Path=/");
            reply(exchange, exchange.getRequestMethod() + " got " + sent);
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
