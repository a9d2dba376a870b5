package com.nornera.android.ads.private_;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.nornera.android.core.profile.Device;
import com.nornera.android.core.util.Utils;
import com.nornera.android.core.util.Validator;

import java.util.HashMap;

public final class DeviceFeatures
{
    /**
     * Filled once and then shared for the process lifetime, so later calls ignore their arguments;
     * access is unsynchronized.
     */
    private static HashMap<AdFeature, Boolean> featureCache;

    public static boolean isCalendarAvailable(Context context)
    {
        return CalendarSupport.canHandleCalendarIntent(context);
    }

    /**
     * Checks if hardware acceleration is turned on for the view hierarchy and, at its root,
     * for the {@link Activity}'s window through the attribute flag:
     * {@link WindowManager.LayoutParams#FLAG_HARDWARE_ACCELERATED}.
     *
     * @param activity current activity
     * @param view view whose hierarchy is checked
     * @return {@code true} if hardware acceleration are turned on, {@code false} otherwise.
     */
    public static boolean isHardwareAccelerated(final Activity activity, final View view)
    {
        if (activity == null || view == null)
        {
            return false;
        }

        View current = view;

        // Walks upward while each view reports acceleration; any non-accelerated ancestor yields
        // false.
        while (current.isHardwareAccelerated())
        {
            // The root of the view tree has a non-View parent, and there the window flag decides
            // the result.
            if (!(current.getParent() instanceof View))
            {
                return activity.getWindow() != null && Utils.bitMaskContainsFlag(activity.getWindow().getAttributes().flags,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
            current = (View) current.getParent();
        }

        return false;
    }

    public static boolean isStorePictureAvailable(Context context)
    {
        return ImageSaver.isStorageAvailable(context);
    }

    /**
     * Checks if there is an Intent filter to dialer, thus indicating that this device can make calls
     *
     * @param context current context
     * @return true if this device can make calls
     */
    private static boolean canDial(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // An empty tel: URI is enough to ask whether any dialer handles the scheme.
        intent.setData(Uri.parse("tel:"));
        return Device.canHandleIntent(context, intent);
    }

    /**
     * Checks if there is an Intent filter to send SMS, thus indicating that this device can send sms messages
     *
     * @param context current context
     * @return true if this device can send SMS messages
     */
    private static boolean canSendSms(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("sms:"));
        return Device.canHandleIntent(context, intent);
    }

    /**
     * Checks if this device can display videos without user's interaction. Checks Android version and
     * config set on a {@link WebView}.
     *
     * @param webView webView that will receive the html
     * @return true if this device and webView can display videos without user's interaction
     */
    @TargetApi(17)
    private static boolean canAutoPlayVideo(WebView webView)
    {
        // Below API 17 the user-gesture setting is not queried, so autoplay is reported as
        // unavailable.
        if(Validator.isAboveOrEqualsAndroid17() && webView != null)
        {
            return !webView.getSettings().getMediaPlaybackRequiresUserGesture();
        }

        return false;
    }

    public static HashMap<AdFeature, Boolean> getFeatures(final Activity activity, final WebView webView)
    {
        if (featureCache == null)
        {
            // Returns null without caching, so a later call with a valid argument can still fill
            // the cache.
            if (activity == null && webView == null)
            {
                return null;
            }

            // If activity is null, isHardwareAccelerated returns false, so INLINE_VIDEO and VPAID
            // are reported as false and the result is not cached.
            Context context = activity == null ? webView.getContext() :activity;
            boolean isHardwareAccelerated = isHardwareAccelerated(activity, webView);

            HashMap<AdFeature, Boolean> features = new HashMap<AdFeature, Boolean>(AdFeature.values().length);
            features.put(AdFeature.CALENDAR, isCalendarAvailable(context));
            features.put(AdFeature.INLINE_VIDEO, isHardwareAccelerated);
            features.put(AdFeature.STORE_PICTURE, isStorePictureAvailable(context));
            features.put(AdFeature.TEL, canDial(context));
            features.put(AdFeature.SMS, canSendSms(context));
            features.put(AdFeature.VPAID, isHardwareAccelerated && canAutoPlayVideo(webView));
            if (activity == null)
            {
                return features;
            }
            featureCache = features;
        }

        return featureCache;
    }

};
