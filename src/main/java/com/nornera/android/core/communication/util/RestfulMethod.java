package com.nornera.android.core.communication.util;

/**
 * An HTTP verb and the URL it applies to. Templated URLs hold %s placeholders that formatUrl fills.
 */
public class RestfulMethod
{
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;

    private static final String[] VERBS = {"GET", "POST", "PUT", "DELETE"};

    private final int methodCode;
    private String url;

    public RestfulMethod(int methodCode, String url)
    {
        this.methodCode = methodCode;
        this.url = url;
    }

    public RestfulMethod(RestfulMethod other)
    {
        this(other.methodCode, other.url);
    }

    public static RestfulMethod get(String url)
    {
        return new RestfulMethod(GET, url);
    }

    public static RestfulMethod post(String url)
    {
        return new RestfulMethod(POST, url);
    }

    /**
     * Fills the URL's placeholders in place, so shared constants must be copied first.
     */
    public RestfulMethod formatUrl(String... args)
    {
        url = String.format(url, (Object[]) args);
        return this;
    }

    /**
     * A copy that the caller may change without touching this instance.
     */
    public RestfulMethod createQuery()
    {
        return new RestfulMethod(this);
    }

    public String getUrl()
    {
        return url;
    }

    public String getMethod()
    {
        return VERBS[methodCode];
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        RestfulMethod that = (RestfulMethod) o;
        return methodCode == that.methodCode && (url != null ? url.equals(that.url) : that.url == null);
    }

    @Override
    public int hashCode()
    {
        return 31 * methodCode + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString()
    {
        return getMethod() + " " + url;
    }
}
