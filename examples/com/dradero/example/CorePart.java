// The core's part of the start: each core job as the ads SDK calls it, against the stand-in server, printing what comes back.
package com.dradero.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;

import com.nornera.android.core.Environment;
import com.nornera.android.core.NorneRaActivity;
import com.nornera.android.core.RequestApi;
import com.nornera.android.core.communication.Communication;
import com.nornera.android.core.communication.builders.SimpleHttpRequestBuilder;
import com.nornera.android.core.communication.cache.CacheManager;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.config.ConfigHandler;
import com.nornera.android.core.config.ConfigManager;
import com.nornera.android.core.config.ConfigurationModel;
import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.data.local.database.DatabaseStorage;
import com.nornera.android.core.data.local.database.LazyCloseSQLiteOpenHelper;
import com.nornera.android.core.data.remote.DataController;
import com.nornera.android.core.data.remote.DataRequestor;
import com.nornera.android.core.data.remote.JSONProcessor;
import com.nornera.android.core.data.remote.SerializedData;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.permissions.PermissionsFragment;
import com.nornera.android.core.permissions.PermissionsManager;
import com.nornera.android.core.serialization.json.JsonableModel;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import stubserver.AdsRoutes;
import stubserver.CoreRoutes;
import stubserver.StubServer;

public final class CorePart {
    private static final RestfulMethod CONFIG = RestfulMethod.post("https://sdk.sdkvendor.example/v3/ads_config");
    private static final RestfulMethod ANALYTICS = RestfulMethod.post("https://sdk-analytics.sdkvendor.example/ads/v1");
    private static final String IMAGE = "https://cdn.adserver.example/img/64x64.png";

    private CorePart() {
    }

    public static void run(Activity activity) throws Exception {
        System.out.println("core: stand-in server at " + StubServer.start());
        request(activity);
        DataControllerConfig analytics = config(activity);
        events(activity, analytics);
        permissions(activity);
        criticalError(activity);
        image(activity);
        mapping();
    }

    /** An HTML page fetched twice (the second from the cache), then the error mapping: 401, timeout and no network. */
    static void request(final Activity activity) throws Exception {
        final String landing = "https://landing.adserver.example/example";
        Answer<String> page = new Answer<>();
        RequestApi.requestHtml(activity, landing, page);
        System.out.println("core: page " + page.next());
        CacheManager.waitForCacheThreads(activity);
        System.out.println("core: page cached " + CacheManager.getInstance(activity).isCached(landing));
        RequestApi.requestHtml(activity, landing, page);
        System.out.println("core: page again " + page.next());

        Answer<byte[]> unauthorized = new Answer<>();
        new DataRequestor(activity, new ErrorHandlerManager()).sendRequestWithData(
                new SerializedData("{}".getBytes(StandardCharsets.UTF_8), SerializedData.SERIALIZATION_TYPE_JSON), CONFIG, unauthorized);
        System.out.println("core: config request without app id: " + unauthorized.next());

        // A 1 ms limit, which no answer meets.
        Communication.executeAsync(new SimpleHttpRequestBuilder<String>(new ErrorHandlerManager()) {
            @Override
            public String convert(byte[] response) throws Throwable {
                return new String(response, "UTF-8");
            }

            @Override
            public HttpRequestParams build() {
                return new HttpRequestParams(activity, RestfulMethod.get(landing + "/slow"));
            }
        }, page, 1);
        System.out.println("core: page within 1 ms: " + page.next());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RequestApi.requestHtml(activity, landing + "/offline", page);
        System.out.println("core: page without network: " + page.next());
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    /** The ads config fetched by ConfigManager (its CyclicReloader's first tick) and kept; reloaded at the interval it names. */
    static DataControllerConfig config(Activity activity) throws Exception {
        Answer<ConfigurationModel> fetched = new Answer<>();
        ConfigManager configManager = new ConfigManager(activity, new ErrorHandlerManager());
        configManager.start(activity, CONFIG, new ExampleConfigHandler(), fetched);
        Object answer = fetched.next();
        if (!(answer instanceof ExampleConfig)) {
            System.out.println("core: config fetch failed: " + answer);
            return new DataControllerConfig();
        }
        ExampleConfig config = (ExampleConfig) answer;
        System.out.println("core: config fetched: analytics enabled " + config.analytics.isEnabled() + ", max rows "
                + config.analytics.getMaxDatabaseRows() + ", reload every " + config.mSelfUpdateInterval + " ms");
        System.out.println("core: config kept: max rows " + new ExampleConfig(activity).analytics.getMaxDatabaseRows());
        configManager.reset();
        return config.analytics;
    }

    /** Two analytics events stored by DatabaseStorage, sent together by DataController through DataRequestor. */
    static void events(Activity activity, DataControllerConfig config) throws Exception {
        config.setService(ANALYTICS);
        BlockingQueue<Throwable> errors = new LinkedBlockingQueue<>();
        Thread.UncaughtExceptionHandler handler = (thread, throwable) -> errors.add(throwable);
        DataController dataController = new DataController.Builder()
                .setContext(activity)
                .setDataControllerConfig(config)
                .setStorage(new DatabaseStorage(new LazyCloseSQLiteOpenHelper(activity, "ExampleAnalytics", null, 1, handler),
                        config.getMaxDatabaseRows(), config.getMaxMemorySize()))
                .setProcessor(new JSONProcessor())
                .setRequestor(new DataRequestor(activity, new ErrorHandlerManager()))
                .setId("ExampleAnalytics")
                .setUncaughtExceptionHandler(handler)
                .build();
        Answer<byte[]> sent = new Answer<>();
        dataController.addEvent(1, event("ad_view"), false, sent);
        System.out.println("core: event stored " + (sent.next() == null));
        dataController.addEvent(2, event("ad_click"), true, sent);
        System.out.println("core: events uploaded, server answered " + text(sent.next())
                + "; the server holds " + AdsRoutes.analytics().size() + " event(s)");
    }

    /** A server's answer as text, or the exception that came instead. */
    private static String text(Object answer) {
        return answer instanceof byte[] ? new String((byte[]) answer, StandardCharsets.UTF_8) : String.valueOf(answer);
    }

    private static Map<String, Serializable> event(String name) {
        Map<String, Serializable> event = new HashMap<>();
        event.put("name", name);
        return event;
    }

    /** Two permissions asked for through PermissionsManager and NorneRaActivity: the location granted, the camera denied. */
    static void permissions(Activity activity) {
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        for (int i = 0; i < asked.length; i++) {
            final String[] permission = {asked[i]};
            while (shadowOf(activity.getApplication()).getNextStartedActivity() != null) {
                // Skip what the other parts started.
            }
            PermissionsManager.getInstance().requestPermissions(activity, permission, true, results ->
                    System.out.println("core: permission " + permission[0] + " authorized " + results.get(permission[0]).isAuthorized()));
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
            NorneRaActivity dialog = Robolectric.buildActivity(NorneRaActivity.class, started).setup().get();
            if (answers[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(activity.getApplication()).grantPermissions(permission);
            }
            for (android.app.Fragment fragment : dialog.getFragmentManager().getFragments()) {
                fragment.onRequestPermissionsResult(PermissionsFragment.REQUEST_PERMISSIONS_CODE, permission, new int[]{answers[i]});
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void criticalError(Activity activity) throws Exception {
        CriticalErrorManager.init(activity, null);
        Answer<byte[]> uploaded = new Answer<>();
        CriticalErrorManager.notifyError("Example", new IllegalStateException("example error"), new Environment.CoreModule(), true, uploaded);
        System.out.println("core: critical error uploaded, server answered " + text(uploaded.next()));
        System.out.println("core: the server holds " + CoreRoutes.criticalErrors().size() + " critical error(s)");
    }

    /** An ad icon downloaded into an ImageView, then shown again from the memory cache. */
    static void image(Activity activity) throws Exception {
        Answer<Void> loaded = new Answer<>();
        ImageView icon = new ImageView(activity);
        boolean downloading = com.nornera.android.core.util.ImageViewDownloadManager.with(activity).load(IMAGE).listener(loaded).into(icon);
        for (int i = 0; i < 1000 && loaded.answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        loaded.next();
        System.out.println("core: image downloaded " + downloading + ", " + ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() + " px wide");
        ImageView again = new ImageView(activity);
        boolean downloadingAgain = com.nornera.android.core.util.ImageViewDownloadManager.with(activity).load(IMAGE).into(again);
        System.out.println("core: image downloaded again " + downloadingAgain + ", from the memory cache " + (again.getDrawable() != null));
    }

    /** The analytics settings mapped from JSON by their @JsonField keys, and a field of the wrong type. */
    static void mapping() throws Exception {
        DataControllerConfig config = new DataControllerConfig(new JSONObject("{\"enabled\":true,\"max_db_rows\":20}"));
        System.out.println("core: mapped " + config.parseToJSON());
        try {
            new DataControllerConfig(new JSONObject("{\"max_db_rows\":\"many\"}"));
        } catch (NorneRaException e) {
            System.out.println("core: bad field: " + e);
        }
    }

    /** The ads SDK's config: the analytics settings and the reload interval that the server sends. */
    static class ExampleConfig extends ConfigurationModel {
        @JsonableModel.JsonField(key = "analytics_config")
        DataControllerConfig analytics;

        ExampleConfig(Context context) {
            super(context, 1);
        }

        @Override
        public void reset() {
            analytics = new DataControllerConfig();
        }

        void store(Context context) {
            save(context);
        }

        @Override
        public String getUniqueName() {
            return "ExampleAdsConfig";
        }

        @Override
        protected void onUpgrade(int version, String json) {
        }

        @Override
        protected void onDowngrade(int version, String json) {
        }
    }

    /** Sends the app id, keeps the answer, as the ads SDK's config handler does. */
    static class ExampleConfigHandler implements ConfigHandler {
        @Override
        public String getUniqueName() {
            return "ExampleAdsConfig";
        }

        @Override
        public SerializedData generateRequestData(Context context, RequestListener<ConfigurationModel> listener) {
            return new SerializedData("{\"app_id\":\"example-app\"}".getBytes(StandardCharsets.UTF_8), SerializedData.SERIALIZATION_TYPE_JSON);
        }

        @Override
        public void processReceivedData(Context context, byte[] receivedData, RequestListener<ConfigurationModel> listener) {
            ExampleConfig config = new ExampleConfig(context);
            try {
                config.parseFromJSON(new JSONObject(new String(receivedData, StandardCharsets.UTF_8)));
            } catch (Exception e) {
                onError(e, listener);
                return;
            }
            config.mLastUpdateTimestamp = System.currentTimeMillis();
            config.store(context);
            listener.onRequestFinished(config);
        }

        @Override
        public void onError(Throwable e, RequestListener<ConfigurationModel> listener) {
            listener.onRequestFailed(new NorneRaException(e.getMessage(), e));
        }
    }

    /** A listener that keeps each answer (a result, or the exception) for next(). */
    static final class Answer<T> implements RequestListener<T> {
        final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();

        @Override
        public void onRequestFinished(T result) {
            answers.add(new Object[]{result});
        }

        @Override
        public void onRequestFailed(NorneRaException e) {
            answers.add(new Object[]{e});
        }

        /** The result, or the exception when the request failed. */
        Object next() throws InterruptedException {
            Object[] answer = answers.poll(20, TimeUnit.SECONDS);
            if (answer == null) {
                throw new IllegalStateException("no answer");
            }
            return answer[0];
        }
    }
}
