package com.nornera.android.core.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;

import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.data.local.StorageEntry;
import com.nornera.android.core.data.local.database.DatabaseStorage;
import com.nornera.android.core.data.local.database.LazyCloseSQLiteOpenHelper;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DataControllerTest
{
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger failuresLeft = new AtomicInteger();
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private DataController dataController;

    @Before
    public void setUp()
    {
        StubServer.start();
        StubServer.route("/events.test.example/v1/events", exchange ->
        {
            String body = new String(StubServer.readBody(exchange), StandardCharsets.UTF_8);
            if (failuresLeft.getAndDecrement() > 0)
            {
                StubServer.respondJson(exchange, 500, "{}");
                return;
            }
            try
            {
                JSONArray records = new JSONObject(body).getJSONArray("records");
                for (int i = 0; i < records.length(); i++)
                {
                    received.add(records.getJSONObject(i).getString("name"));
                }
                StubServer.respondJson(exchange, 200, "{\"received\":" + records.length() + "}");
            }
            catch (Exception e)
            {
                StubServer.respondJson(exchange, 400, "{}");
            }
        });

        dataController = controller(new JSONProcessor(), "TestEvents", (thread, throwable) -> results.add(throwable));
    }

    private static DataController controller(Processor processor, String id, Thread.UncaughtExceptionHandler handler)
    {
        Context context = RuntimeEnvironment.getApplication();
        DataControllerConfig config = new DataControllerConfig();
        config.setService(RestfulMethod.post("https://events.test.example/v1/events"));
        LazyCloseSQLiteOpenHelper openHelper = new LazyCloseSQLiteOpenHelper(context, id, null, 1, handler);
        return new DataController.Builder()
                .setContext(context)
                .setDataControllerConfig(config)
                .setStorage(new DatabaseStorage(openHelper, config.getMaxDatabaseRows(), config.getMaxMemorySize()))
                .setProcessor(processor)
                .setRequestor(new DataRequestor(context, new ErrorHandlerManager()))
                .setId(id)
                .setUncaughtExceptionHandler(handler)
                .build();
    }

    @Test
    public void storedEventsAreUploadedTogether() throws Exception
    {
        // Events are stored on pool threads; the listener tells when each is in.
        dataController.addEvent(1, event("open"), false, listener());
        dataController.addEvent(2, event("click"), false, listener());
        assertEquals("stored", next());
        assertEquals("stored", next());
        dataController.addEvent(1, event("close"), true, listener());

        assertTrue(next() instanceof byte[]);
        Collections.sort(received);
        assertEquals(java.util.Arrays.asList("click", "close", "open"), received);
    }

    @Test
    public void eventsOfAFailedUploadAreSentWithTheNextOne() throws Exception
    {
        failuresLeft.set(1);
        dataController.addEvent(1, event("first"), true, listener());
        assertTrue(next() instanceof NorneRaException);
        awaitUploadEnd(dataController);

        dataController.addEvent(1, event("second"), true, listener());
        assertTrue(next() instanceof byte[]);
        Collections.sort(received);
        assertEquals(java.util.Arrays.asList("first", "second"), received);
    }

    @Test
    public void anUploadThatThrowsDoesNotBlockTheNextOne() throws Exception
    {
        final AtomicInteger throwsLeft = new AtomicInteger(1);
        final JSONProcessor json = new JSONProcessor();
        Processor flaky = new Processor()
        {
            @Override
            public SerializedData process(SparseArray<StorageEntry> map)
            {
                if (throwsLeft.getAndDecrement() > 0)
                {
                    throw new IllegalStateException("cannot process");
                }
                return json.process(map);
            }

            @Override
            public void addExtraInfo(Map<String, Serializable> extraInfo)
            {
                json.addExtraInfo(extraInfo);
            }
        };
        // The thrown error is only reported, so the handler keeps it out of the results.
        DataController controller = controller(flaky, "FlakyEvents", (thread, throwable) -> { });

        controller.addEvent(1, event("first"), true, listener());
        assertTrue(next() instanceof NorneRaException);
        awaitUploadEnd(controller);

        controller.addEvent(1, event("second"), true, listener());
        assertTrue(next() instanceof byte[]);
        Collections.sort(received);
        assertEquals(java.util.Arrays.asList("first", "second"), received);
    }

    /**
     * The listener hears of a failure before the upload lets go of its flag; an upload asked for
     * before that is refused, so this waits for it.
     */
    private static void awaitUploadEnd(DataController controller) throws Exception
    {
        java.lang.reflect.Field inProgress = DataController.class.getDeclaredField("uploadInProgress");
        inProgress.setAccessible(true);
        for (int i = 0; i < 1000 && ((java.util.concurrent.atomic.AtomicBoolean) inProgress.get(controller)).get(); i++)
        {
            Thread.sleep(10);
        }
    }

    private static Map<String, Serializable> event(String name)
    {
        Map<String, Serializable> event = new HashMap<>();
        event.put("name", name);
        return event;
    }

    private Object next() throws InterruptedException
    {
        Object result = results.poll(10, TimeUnit.SECONDS);
        if (result instanceof Throwable && !(result instanceof NorneRaException))
        {
            throw new AssertionError(result);
        }
        assertTrue("no answer", result != null);
        return result;
    }

    private RequestListener<byte[]> listener()
    {
        return new RequestListener<byte[]>()
        {
            @Override
            public void onRequestFinished(byte[] result)
            {
                // A null result means the event was stored without an upload.
                results.add(result != null ? result : "stored");
            }

            @Override
            public void onRequestFailed(NorneRaException e)
            {
                results.add(e);
            }
        };
    }
}
