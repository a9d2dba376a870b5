// Stand-in for AppLovin's postback service: a postback is answered as sent, on the main thread.
package com.applovin.sdk;

import stubads.AdSpec;

public class AppLovinPostbackService {
    public void dispatchPostbackAsync(final String url, final AppLovinPostbackListener listener) {
        AdSpec.post(new Runnable() {
            @Override
            public void run() {
                listener.onPostbackSuccess(url);
            }
        });
    }
}
