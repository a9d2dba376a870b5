// Stand-in for StartApp's ad base (called members only).
package com.startapp.android.publish.adsCommon;

public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
