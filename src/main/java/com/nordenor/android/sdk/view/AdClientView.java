package com.nordenor.android.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nordenor.android.sdk.type.AdType;

import org.json.JSONObject;

/**
 * Banner ad view: shows the ad's text, aligned as TEXT_ALIGN says, opens the ad on a click and
 * loads a new ad every REFRESH_INTERVAL seconds (0 means never).
 */
public class AdClientView extends AbstractAdClientView {

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            load();
        }
    };

    public AdClientView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        });
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected String getAdType() {
        return params.getAdType() != null ? params.getAdType() : AdType.BANNER.toString();
    }

    @Override
    protected void onAdLoaded(JSONObject ad) {
        textView.setText(ad.optString("text"));
        String align = params.getTextAlign();
        textView.setGravity("center".equals(align) ? Gravity.CENTER : "right".equals(align) ? Gravity.END : Gravity.START);
        handler.removeCallbacks(refresh);
        if (params.getRefreshInterval() > 0) {
            handler.postDelayed(refresh, params.getRefreshInterval() * 1000L);
        }
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(refresh);
        super.destroy();
    }
}
