package com.nornera.android.ads.private_;

import android.support.annotation.NonNull;

import com.nornera.android.ads.views.NorneRaWebView;

public class SdkBridge
{
    /**
     * Notify the javascript code that a native call has been completed executing.
     *
     * @param norneRaWebView the webview that will be used for the evaluation of the script
     */
    public static void notifyNativeCallComplete(@NonNull NorneRaWebView norneRaWebView)
    {
        // Builds the call "window.sdkBridge.nativeCallComplete();".
        String script = String.format("%s.%s();",
            "window.sdkBridge",
            "nativeCallComplete");
        // The evaluation result is dropped, so a failed call goes unnoticed here.
        evaluateScript(norneRaWebView, script);
    }

    /**
     * Evaluates the given script on the given web view.
     *
     * @param norneRaWebView the target web view that we will evaluate on
     * @param script             the javascript script that will be evaluated on the context of the webview
     * @return the result reported by the web view for the evaluation
     */
    private static boolean evaluateScript(@NonNull NorneRaWebView norneRaWebView, @NonNull String script)
    {
        return norneRaWebView.evaluateScript(script);
    }

}
