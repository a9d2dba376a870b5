package com.nordenor.android.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.android.sdk.type.AdType;

import org.json.JSONObject;

/**
 * Full-screen ad: loaded from the ad server, shown once in a dialog with a close button; closing
 * it uses the ad up.
 */
public class AdClientInterstitial extends AbstractAdClientView {

    private final TextView textView;
    private Dialog dialog;

    public AdClientInterstitial(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        textView = new TextView(context);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        });
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(close, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected String getAdType() {
        return params.getAdType() != null ? params.getAdType() : AdType.INTERSTITIAL.toString();
    }

    @Override
    protected void onAdLoaded(JSONObject ad) {
        textView.setText(ad.optString("text"));
    }

    public void show() {
        if (!isAdLoaded()) {
            return;
        }
        dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                ((ViewGroup) getParent()).removeView(AdClientInterstitial.this);
                ad = null;
                closed();
            }
        });
        dialog.show();
    }
}
