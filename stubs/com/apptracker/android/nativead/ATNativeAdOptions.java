// Stand-in for AppTracker's native ad options (called members only).
package com.apptracker.android.nativead;

public class ATNativeAdOptions {
    private int width;
    private int height;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
