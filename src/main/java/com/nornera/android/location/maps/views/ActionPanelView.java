/*
 * Wraps an inflated layout of three buttons and a message view in a FrameLayout, placed by gravity
 * plus left and top margins. The same click listener is attached to all three buttons, so it has
 * to tell them apart by the clicked view. setMessageMode switches between two visible sets of
 * views.
 */
package com.nornera.android.location.maps.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
class ActionPanelView extends FrameLayout {

    private final View firstButton, secondButton, thirdButton, messageView;

    ActionPanelView(Context context, int layoutId, int gravity, int xMargin, int yMargin)
    {
        super(context);
        // With a null root, the layout's own root parameters are dropped, and the LayoutParams
        // built below set its size and placement.
        View v = LayoutInflater.from(getContext()).inflate(layoutId, null);
        firstButton = v.findViewById(android.R.id.button1);
        secondButton = v.findViewById(android.R.id.button2);
        thirdButton = v.findViewById(android.R.id.button3);
        messageView = v.findViewById(android.R.id.message);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        layoutParams.setMargins(xMargin, yMargin, 0, 0);
        addView(v, layoutParams);
        // Two zero specs mean unspecified, so the panel has a measured size before it is ever laid
        // out.
        this.measure(0, 0);
    }

    public void setButtonsClickListener(View.OnClickListener listener)
    {
        firstButton.setOnClickListener(listener);
        secondButton.setOnClickListener(listener);
        thirdButton.setOnClickListener(listener);
    }

    public void setMessageMode(boolean flag)
    {
        // True shows button2 and the message and hides button1; false does the reverse. button3
        // keeps whatever visibility it had.
        if (flag)
        {
            firstButton.setVisibility(GONE);
            secondButton.setVisibility(VISIBLE);
            messageView.setVisibility(VISIBLE);
        }
        else
        {
            firstButton.setVisibility(VISIBLE);
            secondButton.setVisibility(GONE);
            messageView.setVisibility(GONE);
        }
    }

}
