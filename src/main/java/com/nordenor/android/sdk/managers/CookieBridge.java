package com.nordenor.android.sdk.managers;

import android.webkit.CookieManager;

/**
 * Mirrors the HTTP client's cookies into the WebView cookie store, so web content sees the same
 * session.
 */
class CookieBridge {

    static void clear() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    static void setCookie(String domain, String cookie) {
        CookieManager.getInstance().setCookie(domain, cookie);
    }
}
