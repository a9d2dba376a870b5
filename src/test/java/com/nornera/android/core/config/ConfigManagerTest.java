package com.nornera.android.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.data.remote.SerializedData;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.serialization.json.JsonableModel;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest
{
    private static final RestfulMethod ENDPOINT = RestfulMethod.post("https://config.test.example/v1/config");

    private final AtomicInteger hits = new AtomicInteger();
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private Context context;
    private ConfigManager configManager;

    @Before
    public void setUp()
    {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        StubServer.route("/config.test.example/v1/config", this::answer);
    }

    /**
     * Greets the name in the request and asks for a reload every 300 ms.
     */
    private void answer(HttpExchange exchange) throws IOException
    {
        String name;
        try
        {
            name = new JSONObject(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8)).getString("name");
        }
        catch (JSONException e)
        {
            StubServer.respondJson(exchange, 400, "{}");
            return;
        }
        StubServer.respondJson(exchange, 200, "{\"greeting\":\"" + name + " " + hits.incrementAndGet() + "\",\"su_time\":300}");
    }

    @After
    public void tearDown()
    {
        if (configManager != null)
        {
            configManager.reset();
        }
    }

    @Test
    public void configIsFetchedKeptAndReloadedAtTheIntervalTheServerSets() throws Exception
    {
        configManager = new ConfigManager(context, new ErrorHandlerManager());
        assertTrue(configManager.start(context, ENDPOINT, new GreetingHandler(), listener()));

        assertEquals("sdk 1", ((GreetingConfig) next()).greeting);
        assertEquals("sdk 1", new GreetingConfig(context).greeting);
        // The server asked for a reload every 300 ms instead of the default day.
        assertEquals("sdk 2", ((GreetingConfig) next()).greeting);
        assertEquals("sdk 2", new GreetingConfig(context).greeting);
    }

    @Test
    public void restartedReloaderWaitsForTheRestOfItsIntervalInsteadOfReloadingAtOnce() throws Exception
    {
        configManager = new ConfigManager(context, new ErrorHandlerManager());
        configManager.start(context, ENDPOINT, new GreetingHandler(), listener());
        next();
        configManager.reset();

        configManager = new ConfigManager(context, new ErrorHandlerManager());
        configManager.start(context, ENDPOINT, new GreetingHandler(), listener());

        assertEquals(null, results.poll(1, TimeUnit.SECONDS));
        assertEquals(1, hits.get());
    }

    private Object next() throws InterruptedException
    {
        Object result = results.poll(10, TimeUnit.SECONDS);
        if (result instanceof Throwable)
        {
            throw new AssertionError(result);
        }
        assertTrue("no config", result != null);
        return result;
    }

    private RequestListener<ConfigurationModel> listener()
    {
        return new RequestListener<ConfigurationModel>()
        {
            @Override
            public void onRequestFinished(ConfigurationModel result)
            {
                results.add(result);
            }

            @Override
            public void onRequestFailed(NorneRaException e)
            {
                results.add(e);
            }
        };
    }

    static class GreetingConfig extends ConfigurationModel
    {
        @JsonableModel.JsonField(key = "greeting")
        String greeting;

        GreetingConfig(Context context)
        {
            super(context, 1);
        }

        @Override
        public void reset()
        {
            greeting = "none";
        }

        void store(Context context)
        {
            save(context);
        }

        @Override
        public String getUniqueName()
        {
            return "GreetingConfig";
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

    static class GreetingHandler implements ConfigHandler
    {
        @Override
        public String getUniqueName()
        {
            return "GreetingConfig";
        }

        @Override
        public SerializedData generateRequestData(Context context, RequestListener<ConfigurationModel> listener)
        {
            return new SerializedData("{\"name\":\"sdk\"}".getBytes(StandardCharsets.UTF_8), SerializedData.SERIALIZATION_TYPE_JSON);
        }

        @Override
        public void processReceivedData(Context context, byte[] receivedData, RequestListener<ConfigurationModel> listener)
        {
            try
            {
                GreetingConfig config = new GreetingConfig(context);
                config.parseFromJSON(new JSONObject(new String(receivedData, StandardCharsets.UTF_8)));
                config.store(context);
                listener.onRequestFinished(config);
            }
            catch (Exception e)
            {
                listener.onRequestFailed(new NorneRaException("bad config", e));
            }
        }

        @Override
        public void onError(Throwable e, RequestListener<ConfigurationModel> listener)
        {
            listener.onRequestFailed(new NorneRaException("reload error", e));
        }
    }
}
