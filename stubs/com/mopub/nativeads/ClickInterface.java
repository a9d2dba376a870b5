// Stand-in for MoPub's click hook: what NativeClickHandler calls when an ad view is clicked.
package com.mopub.nativeads;

import android.view.View;

public interface ClickInterface {
    void handleClick(View view);
}
