package com.nordenor.android.sdk.managers;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.Serializable;
import java.util.Date;

/**
 * A cookie's fields in a serializable form.
 */
public class SerializableCookie implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String value;
    private final String domain;
    private final String path;
    private final Date expiryDate;
    private final int version;
    private final boolean secure;
    private final String comment;

    public SerializableCookie(Cookie cookie) {
        name = cookie.getName();
        value = cookie.getValue();
        domain = cookie.getDomain();
        path = cookie.getPath();
        expiryDate = cookie.getExpiryDate();
        version = cookie.getVersion();
        secure = cookie.isSecure();
        comment = cookie.getComment();
    }

    public Cookie toCookie() {
        BasicClientCookie cookie = new BasicClientCookie(name, value);
        cookie.setDomain(domain);
        cookie.setPath(path);
        cookie.setExpiryDate(expiryDate);
        cookie.setVersion(version);
        cookie.setSecure(secure);
        cookie.setComment(comment);
        return cookie;
    }
}
