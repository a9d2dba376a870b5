package com.nornera.android.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import com.nornera.android.core.Environment;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.data.remote.DataController;
import com.nornera.android.core.exception.NorneRaException;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.CoreRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CriticalErrorManagerTest
{
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    @Before
    public void setUp()
    {
        StubServer.start();
        CriticalErrorManager.reset();
        Environment.CoreModulesManager.reset();
        CriticalErrorManager.init(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown()
    {
        CriticalErrorManager.reset();
        Environment.CoreModulesManager.reset();
    }

    @Test
    public void criticalErrorIsRecordedAndUploaded() throws Exception
    {
        CriticalErrorManager.notifyError("Permissions tag", new IllegalStateException("denied twice"),
                Environment.CoreModulesManager.PERMISSIONS, true, listener());

        assertTrue(next() instanceof byte[]);
        JSONObject record = find("Permissions_tag");
        assertEquals("IllegalStateException: denied twice", record.getString("error_msg"));
        assertEquals("Permissions", record.getString("module"));
        assertTrue(record.getString("stacktrace").contains("CriticalErrorManagerTest"));
    }

    @Test
    public void onlyTheFirstErrorOfAModuleGoesThrough() throws Exception
    {
        CriticalErrorManager.notifyError("Storage first", new IllegalStateException("first"),
                Environment.CoreModulesManager.STORAGE, true, listener());
        assertTrue(next() instanceof byte[]);

        CriticalErrorManager.notifyError("Storage second", new IllegalStateException("second"),
                Environment.CoreModulesManager.STORAGE, true, listener());
        assertTrue(next() instanceof NorneRaException);
        assertEquals(null, find("Storage_second"));
    }

    @Test
    public void aManagerFirstMadeFromAnotherContextKeepsOnlyTheApplication() throws Exception
    {
        CriticalErrorManager.reset();
        CriticalErrorManager manager = CriticalErrorManager.getInstance(new ContextWrapper(RuntimeEnvironment.getApplication()));
        Object controller = field(CriticalErrorManager.class, manager, "dataController");
        assertSame(RuntimeEnvironment.getApplication(), field(DataController.class, controller, "context"));
    }

    private static Object field(Class<?> owner, Object of, String name) throws Exception
    {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    private static JSONObject find(String tag) throws Exception
    {
        for (JSONObject record : CoreRoutes.criticalErrors())
        {
            if (tag.equals(record.optString("tag")))
            {
                return record;
            }
        }
        return null;
    }

    private Object next() throws InterruptedException
    {
        Object result = results.poll(10, TimeUnit.SECONDS);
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
                results.add(result);
            }

            @Override
            public void onRequestFailed(NorneRaException e)
            {
                results.add(e);
            }
        };
    }
}
