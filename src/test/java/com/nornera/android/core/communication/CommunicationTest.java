package com.nornera.android.core.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.nornera.android.core.RequestApi;
import com.nornera.android.core.communication.builders.SimpleHttpRequestBuilder;
import com.nornera.android.core.communication.cache.CacheManager;
import com.nornera.android.core.communication.exception.NetworkUnavailableException;
import com.nornera.android.core.communication.exception.TimeoutException;
import com.nornera.android.core.communication.exception.UnauthorizedException;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.exception.ErrorHandler;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.core.exception.NorneRaException;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommunicationTest
{
    private Context context;

    @Before
    public void setUp()
    {
        StubServer.start();
        RequestApi.reset();
        CacheManager.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown()
    {
        RequestApi.reset();
        CacheManager.reset();
    }

    @Test
    public void htmlRequestReachesTheServerOnceAndIsThenServedFromTheCache() throws Exception
    {
        final AtomicInteger hits = new AtomicInteger();
        StubServer.route("/pages.test.example/page", exchange ->
        {
            hits.incrementAndGet();
            StubServer.respond(exchange, 200, "text/html; charset=utf-8", "<p>olá</p>".getBytes(StandardCharsets.UTF_8));
        });

        assertEquals("<p>olá</p>", awaitResult(html("https://pages.test.example/page")).result);
        assertEquals("<p>olá</p>", awaitResult(html("https://pages.test.example/page")).result);
        assertEquals(1, hits.get());
    }

    @Test
    public void unauthorizedAnswerFailsWithUnauthorizedException() throws Exception
    {
        StubServer.route("/pages.test.example/private", exchange -> StubServer.respondJson(exchange, 401, "{}"));

        assertTrue(awaitResult(html("https://pages.test.example/private")).error instanceof UnauthorizedException);
    }

    @Test
    public void requestFetchesATokenWithItsClientCredentialsAndSendsItAsBearer() throws Exception
    {
        final String basic = "Basic " + android.util.Base64.encodeToString("client:secret".getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
        StubServer.route("/auth.test.example/oauth/token", exchange ->
        {
            boolean valid = basic.equals(exchange.getRequestHeaders().getFirst("Authorization"))
                    && "grant_type=client_credentials".equals(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
            StubServer.respondJson(exchange, valid ? 200 : 401, valid ? "{\"access_token\":\"t0k3n\",\"expires_in\":3600}" : "{}");
        });
        StubServer.route("/api.test.example/me", exchange ->
        {
            boolean valid = "Bearer t0k3n".equals(exchange.getRequestHeaders().getFirst("Authorization"));
            StubServer.respondJson(exchange, valid ? 200 : 401, valid ? "{\"me\":1}" : "{}");
        });
        final TestToken token = new TestToken();
        token.setCredentials(context, "client", "secret");

        java.util.concurrent.Callable<String> me = () -> Communication.executeSync(new SimpleHttpRequestBuilder<String>(new ErrorHandlerManager())
        {
            @Override
            public String convert(byte[] response) throws Throwable
            {
                return new String(response, "UTF-8");
            }

            @Override
            public HttpRequestParams build()
            {
                return new HttpRequestParams(context, RestfulMethod.get("https://api.test.example/me"));
            }

            @Override
            public AuthRequestBuilder<?> getAuthenticationBuilder()
            {
                return Communication.getBaseAuthenticationBuilder(context, token);
            }
        });

        assertEquals("{\"me\":1}", me.call());
        assertEquals("t0k3n", token.getToken());

        // A token that the server no longer takes is fetched again once.
        token.setTokenResponse(context, new JSONObject("{\"access_token\":\"old\",\"expires_in\":3600}"));
        assertEquals("{\"me\":1}", me.call());
        assertEquals("t0k3n", token.getToken());
    }

    @Test
    public void errorBodyIsMappedByTheErrorHandlerThatClaimsItsCategory() throws Exception
    {
        StubServer.route("/api.test.example/retails/7", exchange ->
                StubServer.respondJson(exchange, 404, "{\"errors\":[\"retail.not_found\"]}"));
        ErrorHandlerManager errorHandlerManager = new ErrorHandlerManager();
        errorHandlerManager.addErrorHandler(new ErrorHandler()
        {
            @Override
            public boolean shouldHandler(String errorCategory)
            {
                return "retail".equals(errorCategory);
            }

            @Override
            public void handle(String specificError) throws NorneRaException
            {
                throw new NorneRaAPIException("mapped " + specificError);
            }
        });

        try
        {
            Communication.executeSync(jsonBuilder(errorHandlerManager, RestfulMethod.get("https://api.test.example/retails/7")));
            throw new AssertionError("no failure");
        }
        catch (NorneRaAPIException e)
        {
            assertEquals("mapped retail.not_found", e.getMessage());
        }
    }

    @Test
    public void libraryExceptionThrownWhileConvertingIsKept() throws Exception
    {
        StubServer.route("/api.test.example/garbled", exchange -> StubServer.respondJson(exchange, 200, "{}"));

        try
        {
            Communication.executeSync(new SimpleHttpRequestBuilder<String>(new ErrorHandlerManager())
            {
                @Override
                public String convert(byte[] response) throws Throwable
                {
                    throw new NorneRaAPIException("cannot decode");
                }

                @Override
                public HttpRequestParams build()
                {
                    return new HttpRequestParams(context, RestfulMethod.get("https://api.test.example/garbled"));
                }
            });
            throw new AssertionError("no failure");
        }
        catch (NorneRaException e)
        {
            assertEquals(NorneRaAPIException.class, e.getClass());
        }
    }

    @Test
    public void slowAnswerFailsWithTimeoutException() throws Exception
    {
        StubServer.route("/api.test.example/slow", exchange ->
        {
            try
            {
                Thread.sleep(2000);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
            StubServer.respondJson(exchange, 200, "{}");
        });
        Outcome<String> outcome = new Outcome<>();

        Communication.executeAsync(jsonBuilder(new ErrorHandlerManager(), RestfulMethod.get("https://api.test.example/slow")), outcome, 200);

        assertTrue(outcome.await().error instanceof TimeoutException);
    }

    @Test
    public void requestWithoutNetworkFailsWithNetworkUnavailableException() throws Exception
    {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Outcome<String> outcome = awaitResult(html("https://pages.test.example/page"));

        assertNull(outcome.result);
        assertTrue(outcome.error instanceof NetworkUnavailableException);
    }

    private Outcome<String> html(String url)
    {
        Outcome<String> outcome = new Outcome<>();
        RequestApi.requestHtml(context, url, outcome);
        return outcome;
    }

    private static <T> Outcome<T> awaitResult(Outcome<T> outcome) throws InterruptedException
    {
        return outcome.await();
    }

    private SimpleHttpRequestBuilder<String> jsonBuilder(ErrorHandlerManager errorHandlerManager, final RestfulMethod method)
    {
        return new SimpleHttpRequestBuilder<String>(errorHandlerManager)
        {
            @Override
            public String convert(byte[] response) throws Throwable
            {
                return new String(response, "UTF-8");
            }

            @Override
            public HttpRequestParams build()
            {
                return new HttpRequestParams(context, method);
            }
        };
    }

    static final class TestToken extends AuthenticationToken
    {
        TestToken()
        {
            super(0, RestfulMethod.post("https://auth.test.example/oauth/token"));
        }

        @Override
        public String getUniqueName()
        {
            return "TestToken";
        }

        @Override
        protected void onUpgrade(int version, String json)
        {
        }

        @Override
        protected void onDowngrade(int version, String json)
        {
        }
    }

    static final class Outcome<T> implements RequestListener<T>
    {
        private final CountDownLatch done = new CountDownLatch(1);
        T result;
        NorneRaException error;

        @Override
        public void onRequestFinished(T result)
        {
            this.result = result;
            done.countDown();
        }

        @Override
        public void onRequestFailed(NorneRaException e)
        {
            this.error = e;
            done.countDown();
        }

        Outcome<T> await() throws InterruptedException
        {
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }
}
