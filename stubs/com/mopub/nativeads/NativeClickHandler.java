// Stand-in for MoPub's click handler: passes a view's clicks to the ad and opens click URLs in an outside app.
package com.mopub.nativeads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

public class NativeClickHandler {
    private final Context context;

    public NativeClickHandler(Context context) {
        this.context = context;
    }

    public void setOnClickListener(final View view, final ClickInterface clickInterface) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterface.handleClick(view);
            }
        });
    }

    public void clearOnClickListener(View view) {
        view.setOnClickListener(null);
    }

    public void openClickDestinationUrl(String url, View view) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // No app on the device takes this URL.
        }
    }
}
