/*
 * Stores byte-array values on disk through ExpiringFileCache by writing each value's raw bytes to
 * the given stream and reading the whole stream back as the value. Stream failures are logged in
 * communication-debug mode instead of being thrown, and a failed read yields null.
 */
package com.nornera.android.core.communication.cache;

import android.util.Log;

import com.nornera.android.core.Environment;
import com.nornera.android.core.util.StreamHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DiskByteCache extends ExpiringFileCache<String, byte[]>
{

  DiskByteCache(File baseDir, String keyPrefix, String keySuffix)
  {
    // The last argument is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which is three days; the L
    // suffix makes the product a long.
    super(baseDir, keyPrefix, keySuffix, 3 * 24 * 60 * 60 * 1000L);
  }

  @Override
  protected void writeValue(String key, byte[] value, OutputStream out)
  {
    try
    {
      out.write(value);
    }
    catch (IOException ioe)
    {
      if (Environment.isCommunicationDebug())
      {
        Log.w(LOG_TAG, "Writing the key '" + key + "' to the cache has failed", ioe);
      }
    }
  }

  @Override
  protected byte[] readValue(String key, InputStream in)
  {
    try
    {
      return StreamHelper.toByteArray(in);
    }
    catch (IOException ioe)
    {
      if (Environment.isCommunicationDebug())
      {
        Log.w(LOG_TAG, "Reading the key '" + key + "' from the cache has failed", ioe);
      }
    }
    return null;
  }
}
