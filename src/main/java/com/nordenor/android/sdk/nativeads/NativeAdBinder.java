package com.nordenor.android.sdk.nativeads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which view of the host's ad layout shows which asset key, and which of them take clicks (none
 * named: the whole ad view).
 */
public class NativeAdBinder {

    private final Map<String, Integer> viewIds = new HashMap<>();
    private final List<String> clickableItems = new ArrayList<>();

    public NativeAdBinder bind(String key, int viewId) {
        viewIds.put(key, viewId);
        return this;
    }

    public NativeAdBinder clickable(String key) {
        clickableItems.add(key);
        return this;
    }

    public List<String> getClickableItems() {
        return clickableItems;
    }

    Map<String, Integer> getViewIds() {
        return viewIds;
    }
}
