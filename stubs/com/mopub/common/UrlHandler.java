// Stand-in for MoPub's URL handler: opens a URL in an outside app unless it is an about: URL.
package com.mopub.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlHandler {

    public void handleUrl(Context context, String url) {
        if (url == null || url.startsWith("about:")) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // No app on the device takes this URL.
        }
    }

    public static class Builder {
        public Builder withSupportedUrlActions(UrlAction first, UrlAction... others) {
            return this;
        }

        public UrlHandler build() {
            return new UrlHandler();
        }
    }
}
