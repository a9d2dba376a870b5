package com.nordenor.android.sdk.managers;

import org.apache.http.cookie.Cookie;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved form of the HTTP client's cookies (the cookies.storage file).
 */
public class AdClientCookieStore implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<SerializableCookie> cookies = new ArrayList<>();

    public void addCookie(Cookie cookie) {
        cookies.add(new SerializableCookie(cookie));
    }

    public List<SerializableCookie> getCookies() {
        return cookies;
    }
}
