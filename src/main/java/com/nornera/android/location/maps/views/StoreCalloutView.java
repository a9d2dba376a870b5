/*
 * Shows a store's name in a fixed-width callout inflated from a layout, with a detail line that
 * starts hidden and can be shown for good or for a set time. The positioning interfaces take the
 * anchor from the store's text rectangle and the offsets from the size measured at construction.
 * The constructor inflates before it binds, because bindStore writes into the name view that
 * inflateLayout finds.
 */
package com.nornera.android.location.maps.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nornera.android.core.resources.ui.interfaces.Centralizable;
import com.nornera.android.core.resources.ui.interfaces.InteractiveChildInterface;
import com.nornera.android.location.models.Store;

@SuppressLint("ViewConstructor")
class StoreCalloutView extends FrameLayout implements Centralizable, InteractiveChildInterface {

    private View actionButton;

    private TextView nameText, detailText;

    private Store store;

    public StoreCalloutView(Context context, Store store, int layoutResId)
    {
        super(context);
        inflateLayout(layoutResId);
        bindStore(store);
    }

    public void setActionListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    private void inflateLayout(int layoutResId)
    {
        View v = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        // The layout must provide views with the android ids button1, text1 and text2; text1 and
        // text2 are cast to TextView.
        actionButton = v.findViewById(android.R.id.button1);
        nameText = (TextView)v.findViewById(android.R.id.text1);
        detailText = (TextView) v.findViewById(android.R.id.text2);
        detailText.setVisibility(GONE);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // 250 dp in pixels, for example 500 px at density 2.0. The child is given exactly this
        // width.
        int maxWidth = (int) (250 * metrics.density);
        addView(v, new LayoutParams(maxWidth, LayoutParams.WRAP_CONTENT));
        this.measure(0, 0); // measure now so the size is known before layout
    }

    private void bindStore(Store store)
    {
        this.store = store;
        nameText.setText(this.store.getName());
    }

    public void showDetailText(String text)
    {
        detailText.setText(text);
        detailText.setVisibility(VISIBLE);
    }

    /**
     * Each call posts its own hide after showDuration milliseconds, and earlier posts are not
     * removed. A hide from a previous call can therefore fire while a later text is showing.
     */
    public void showDetailTextTemporarily(String text, long showDuration)
    {
        showDetailText(text);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                detailText.setVisibility(GONE);
            }
        }, showDuration);
    }

    @Override
    public float getRealWidth() {
        return this.getMeasuredWidth();
    }

    @Override
    public float getRealHeight() {
        return this.getMeasuredHeight();
    }

    /**
     * Real position and map x both come from the store's text rectangle, not from this view's own
     * layout position.
     */
    @Override
    public float getRealX() {
        return store.getTextRectX();
    }

    @Override
    public float getRealY() {
        return store.getTextRectY();
    }

    @Override
    public float getXOnMap() {
        return store.getTextRectX();
    }

    /**
     * The anchor sits half the rectangle height above its y. For example, y 300 with height 40
     * gives 280.
     */
    @Override
    public float getYOnMap() {
        return store.getTextRectY() - (store.getTextRectHeight() / 2.0f);
    }

    /**
     * Offsets are half the measured width and the full measured height. For example, a 500 by 120
     * px callout gives 250 and 120.
     */
    @Override
    public float getXOffset() {
        return (this.getMeasuredWidth() / 2.0f);
    }

    @Override
    public float getYOffset() {
        return this.getMeasuredHeight();
    }

    @Override
    public boolean isToFitOnScreen() {
        return false;
    }

    @Override
    public boolean isScalable() {
        return false;
    }

    @Override
    public boolean isToChangeScaleBoundaries() {
        return false;
    }
}
