package com.nornera.android.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.nornera.android.core.Environment;
import com.nornera.android.core.RequestApi;
import com.nornera.android.core.communication.cache.CacheManager;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.exception.NorneRaException;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImageViewDownloadManagerTest
{
    private final AtomicInteger hits = new AtomicInteger();
    private Context context;

    @Before
    public void setUp()
    {
        StubServer.start();
        RequestApi.reset();
        CacheManager.reset();
        MemoryCache.reset();
        Environment.CoreModulesManager.reset();
        context = RuntimeEnvironment.getApplication();

        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        StubServer.route("/images.test.example/red.png", exchange ->
        {
            hits.incrementAndGet();
            StubServer.respond(exchange, 200, "image/png", png.toByteArray());
        });
    }

    @After
    public void tearDown()
    {
        RequestApi.reset();
        CacheManager.reset();
        MemoryCache.reset();
    }

    @Test
    public void imageIsDownloadedIntoTheViewAndThenTakenFromTheMemoryCache() throws Exception
    {
        ImageView first = new ImageView(context);
        AtomicReference<Object> outcome = new AtomicReference<>();

        assertTrue(ImageViewDownloadManager.with(context).load("https://images.test.example/red.png").listener(listener(outcome)).into(first));
        awaitOutcome(outcome);

        assertEquals("finished", outcome.get());
        assertEquals(4, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
        assertEquals(1f, first.getAlpha(), 0f);

        ImageView second = new ImageView(context);
        AtomicReference<Object> cached = new AtomicReference<>();
        assertFalse(ImageViewDownloadManager.with(context).load("https://images.test.example/red.png").listener(listener(cached)).into(second));
        awaitOutcome(cached);
        assertEquals("finished", cached.get());
        assertEquals(4, ((BitmapDrawable) second.getDrawable()).getBitmap().getWidth());
        assertEquals(1, hits.get());
    }

    private static RequestListener<Void> listener(final AtomicReference<Object> outcome)
    {
        return new RequestListener<Void>()
        {
            @Override
            public void onRequestFinished(Void result)
            {
                outcome.set("finished");
            }

            @Override
            public void onRequestFailed(NorneRaException e)
            {
                outcome.set(e);
            }
        };
    }

    /**
     * The listener is called on the main thread, so the main looper runs while waiting.
     */
    private static void awaitOutcome(AtomicReference<Object> outcome) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 10000;
        while (outcome.get() == null && System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer", outcome.get() != null);
    }
}
