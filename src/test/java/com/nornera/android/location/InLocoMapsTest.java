package com.nornera.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;

import com.nornera.android.core.communication.listeners.ImageRequestListener;
import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.location.core.communication.listeners.RetailMapImageRequestListener;
import com.nornera.android.location.core.communication.listeners.RetailMapsRequestListener;
import com.nornera.android.location.core.communication.listeners.RetailsRequestListener;
import com.nornera.android.location.core.communication.listeners.StoresRequestListener;
import com.nornera.android.location.exception.RetailMapImageInvalidException;
import com.nornera.android.location.models.Retail;
import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.models.Store;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.MapsRoutes;
import stubserver.StubServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class InLocoMapsTest {

    /** What a request listener received: its result or its error. */
    static final class Answer<T> {
        volatile T result;
        volatile NorneRaAPIException error;
        volatile boolean done;

        void finish(T value) {
            result = value;
            done = true;
        }

        void fail(NorneRaAPIException e) {
            error = e;
            done = true;
        }

        Answer<T> await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 20000;
            while (!done && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Rule
    public final TestName name = new TestName();

    private Context context;

    @Before
    public void initWithMapsCredentials() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        LocationTestSupport.resetProcess(context);
        if (!name.getMethodName().equals("unknownMapsCredentialsAreRefused")) {
            init(MapsRoutes.MAPS_KEY);
        }
    }

    private void init(String mapsKey) {
        InLocoOptions options = new InLocoOptions();
        options.setMapsKey(mapsKey);
        options.setMapsSecret(MapsRoutes.MAPS_SECRET);
        InLoco.init(context, options);
    }

    static RetailMapsRequestListener maps(final Answer<List<RetailMap>> answer) {
        return new RetailMapsRequestListener() {
            @Override
            public void onRequestFinished(List<RetailMap> retailMaps) {
                answer.finish(retailMaps);
            }

            @Override
            public void onRequestFailed(NorneRaAPIException apiError) {
                answer.fail(apiError);
            }
        };
    }

    static RetailMapImageRequestListener mapImage(final Answer<RetailMapImage> answer) {
        return new RetailMapImageRequestListener() {
            @Override
            public void onRequestFinished(RetailMapImage retailMapImage) {
                answer.finish(retailMapImage);
            }

            @Override
            public void onRequestFailed(NorneRaAPIException apiError) {
                answer.fail(apiError);
            }
        };
    }

    static ImageRequestListener image(final Answer<Bitmap> answer) {
        return new ImageRequestListener() {
            @Override
            public void onRequestFinished(Bitmap bitmap) {
                answer.finish(bitmap);
            }

            @Override
            public void onRequestFailed(NorneRaAPIException e) {
                answer.fail(e);
            }
        };
    }

    @Test
    public void retailsAreListed() throws Exception {
        final Answer<List<Retail>> answer = new Answer<>();
        InLoco.requestRetails(context, new RetailsRequestListener() {
            @Override
            public void onRequestFinished(List<Retail> retails) {
                answer.finish(retails);
            }

            @Override
            public void onRequestFailed(NorneRaAPIException apiError) {
                answer.fail(apiError);
            }
        });
        assertEquals("101", answer.await().result.get(0).getId());
    }

    @Test
    public void retailImageAndThumbnailAreBitmaps() throws Exception {
        Answer<Bitmap> full = new Answer<>();
        Answer<Bitmap> thumbnail = new Answer<>();
        InLoco.requestRetailImage(context, "101", image(full));
        InLoco.requestRetailImageThumbnail(context, "101", image(thumbnail));
        assertEquals(64, full.await().result.getWidth());
        assertEquals(16, thumbnail.await().result.getWidth());
    }

    @Test
    public void mapsOfARetailAreListed() throws Exception {
        Answer<List<RetailMap>> answer = new Answer<>();
        InLoco.requestMaps(context, "101", maps(answer));
        assertEquals(2, answer.await().result.size());
    }

    @Test
    public void mapImageIsParsedFromItsSvg() throws Exception {
        Answer<RetailMapImage> answer = new Answer<>();
        InLoco.requestMapImage(context, "101", "201", mapImage(answer));
        RetailMapImage image = answer.await().result;
        assertEquals(400, image.getWidth(), 0);
        assertEquals("store_301", image.getStoreIdAt(new PointF(60, 40)));
    }

    @Test
    public void storesOfARetailAreListed() throws Exception {
        final Answer<List<Store>> answer = new Answer<>();
        InLoco.requestStores(context, "101", Locale.US, new StoresRequestListener() {
            @Override
            public void onRequestFinished(List<Store> stores) {
                answer.finish(stores);
            }

            @Override
            public void onRequestFailed(NorneRaAPIException apiError) {
                answer.fail(apiError);
            }
        });
        List<Store> stores = answer.await().result;
        assertEquals(5, stores.size());
        assertEquals("Bookshop", stores.get(0).getName());
    }

    @Test
    public void retailAndMapErrorsAreMapped() throws Exception {
        Answer<List<RetailMap>> unknownRetail = new Answer<>();
        InLoco.requestMaps(context, "999", maps(unknownRetail));
        assertTrue(unknownRetail.await().error.getMessage(), unknownRetail.error.getMessage().startsWith("Invalid retail id"));

        Answer<RetailMapImage> unknownMap = new Answer<>();
        InLoco.requestMapImage(context, "101", "299", mapImage(unknownMap));
        assertTrue(unknownMap.await().error.getMessage(), unknownMap.error.getMessage().startsWith("Invalid retail map id"));

        Answer<RetailMapImage> noImage = new Answer<>();
        InLoco.requestMapImage(context, "102", "204", false, mapImage(noImage));
        assertTrue(noImage.await().error instanceof RetailMapImageInvalidException);

        Answer<RetailMapImage> brokenImage = new Answer<>();
        InLoco.requestMapImage(context, "102", "205", false, mapImage(brokenImage));
        assertTrue(brokenImage.await().error.getMessage(), brokenImage.error.getMessage().contains("even number of coordinates"));
    }

    @Test
    public void unknownMapsCredentialsAreRefused() throws Exception {
        init("unknown-key");
        Answer<List<RetailMap>> answer = new Answer<>();
        InLoco.requestMaps(context, "102", maps(answer));
        assertTrue(answer.await().error.getMessage(), answer.error.getMessage().startsWith("You do not have authorization"));
    }
}
