package com.nornera.android.core.communication.cache;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.util.Log;

import com.nornera.android.core.Environment;
import com.nornera.android.core.log.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Process-wide singleton that wraps a disk cache of byte arrays and turns its I/O failures into
 * misses or no-ops.
 */
public final class CacheManager
{

  private static final String LOG_TAG = Logger.makeTag(CacheManager.class);

  private static CacheManager instance = null;

  private final DiskByteCache cache;

  private boolean disabled;

  /**
   * Double-checked creation. The first caller's Context decides the cache directory, and later
   * Context arguments are ignored.
   */
  public static CacheManager getInstance(Context context)
  {
    if (instance == null)
    {
      synchronized (CacheManager.class)
      {
        if (instance == null)
          instance = new CacheManager(context.getCacheDir());
      }
    }
    return instance;
  }

  private CacheManager(File baseDir)
  {
    // The prefix and suffix wrap each key when it is turned into a file name inside the app's
    // cache directory.
    cache = new DiskByteCache(baseDir, "<ubee name=\"", "\"><\\ubee>");
  }

  /**
   * Checks if there is cached data for the specified key
   *
   * @param key The cache key.
   * @return true if there is cached data; false otherwise
   */
  public boolean isCached(String key)
  {
    // This performs a full read just to test presence, so a read failure counts as not cached.
    return !disabled && get(key) != null;
  }

  /**
   * Gets any cached data for the specified key
   *
   * @param key The cache key.
   * @return The cached data.
   */
  @Nullable
  public byte[] get(String key)
  {
    // Stays null when disabled, on a miss, or when the read throws, so callers cannot tell these
    // cases apart.
    byte[] value = null;
    if (!disabled)
    {
      try
      {
        value = cache.read(key);
      }
      catch (IOException ioe)
      {
        if (Environment.isCommunicationDebug())
        {
          Log.w(LOG_TAG, "Reading the key '" + key + "' from the cache has failed", ioe);
        }
      }
    }
    return value;
  }

  /**
   * Adds a value to the cache.
   *
   * @param key   The cache key.
   * @param value The data to cache.
   */
  public void put(String key, byte[] value)
  {
    // Write failures are swallowed. A failed put simply leaves the key uncached.
    if (!disabled)
    {
      try
      {
        cache.write(key, value);
      }
      catch (IOException ioe)
      {
        if (Environment.isCommunicationDebug())
        {
          Log.w(LOG_TAG, "Writing the key '" + key + "' from the cache has failed", ioe);
        }
      }
    }
  }

  /**
   * Removes any cached data for the specified key
   *
   * @param key The cache key.
   */
  public void clear(String key)
  {
    if (!disabled)
    {
      cache.remove(key);
    }
  }

  /**
   * Blocks until the disk cache's background work completes, creating the singleton first if
   * needed.
   */
  public static void waitForCacheThreads(Context context) throws InterruptedException
  {
    getInstance(context).cache.waitForThreads();
  }

  /**
   * Clears the cache.
   */
  public synchronized void clear()
  {
    cache.clear();
  }

  /**
   * Resets and disables the current CacheManager instance.
   */
  @VisibleForTesting
  public static void reset()
  {
    // The old instance is disabled before being dropped, so holders of a stale reference stop
    // touching the shared directory.
    synchronized (CacheManager.class)
    {
      if (instance != null)
      {
        instance.disabled = true;
        instance = null;
      }
    }
  }

  public void setSizeLimit(long sizeLimit)
  {
    cache.setSizeLimit(sizeLimit);
  }

}
