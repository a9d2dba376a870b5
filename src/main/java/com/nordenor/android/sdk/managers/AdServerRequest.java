package com.nordenor.android.sdk.managers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.util.ParamParser;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the ad server (the configured ad server URL) for an ad of one type and placement. The
 * answer is a JSON object; one with an "error" member is a failure. Callbacks run on the main
 * thread.
 */
public class AdServerRequest {

    public interface Callback {
        void onResponse(JSONObject response);

        void onError(String message);
    }

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void request(final Context context, ParamParser params, String adType, final Callback callback) {
        final Uri.Builder uri = Uri.parse(String.valueOf(params.getAdServerUrl())).buildUpon()
                .appendQueryParameter("placement", params.getPlacementKey())
                .appendQueryParameter("type", adType);
        TargetingParams targeting = params.getTargetingParams();
        if (targeting != null) {
            if (targeting.getGender() != null) {
                uri.appendQueryParameter("gender", targeting.getGender().name());
            }
            if (targeting.getAge() > 0) {
                uri.appendQueryParameter("age", String.valueOf(targeting.getAge()));
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String error;
                JSONObject response = null;
                try {
                    response = new JSONObject(HttpFacade.execute(context, new HttpGet(uri.build().toString())));
                    error = response.has("error") ? response.getString("error") : null;
                } catch (Exception e) {
                    AdClientLog.w("AdClientSDK", "Ad server request failed", e);
                    error = String.valueOf(e.getMessage());
                }
                final String message = error;
                final JSONObject result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message != null) {
                            callback.onError(message);
                        } else {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        });
    }
}
