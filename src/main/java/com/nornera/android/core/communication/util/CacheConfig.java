/*
 * Pairs a cache key with a mode; the disabled factory leaves the key null. Only DEFAULT counts as
 * enabled here, while HttpRequestParams treats both DEFAULT and FORCE_UPDATE as cacheable.
 */
package com.nornera.android.core.communication.util;

public class CacheConfig
{

    private String key;
    private Type type;

    private CacheConfig(Type type)
    {
        this.type = type;

    }

    public CacheConfig(String key, Type type)
    {
        this.key = key;
        this.type = type;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public Type getType()
    {
        return type;
    }

    public void setType(Type type)
    {
        this.type = type;
    }
    
    public boolean isEnabled(){       
        return getType() == Type.DEFAULT;
    }

    public static CacheConfig getDisabledConfig()
    {
        // Each call returns a new instance, so changing one request's config does not affect
        // another's.
        return new CacheConfig(Type.DISABLED);
    }

    public enum Type
    {
        DISABLED, DEFAULT, FORCE_UPDATE
    }
}
