package com.nornera.android.core.communication.cache;

import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.StreamHelper;
import com.nornera.android.core.util.ThreadPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One file per key under a directory. A file older than the expiry time counts as a miss, and the
 * oldest files are dropped when the total size passes the limit.
 */
abstract class ExpiringFileCache<K, V>
{
    protected static final String LOG_TAG = Logger.makeTag(ExpiringFileCache.class);

    private static final String FILE_PREFIX = "ilm_cache_";

    private final File baseDir;
    private final String keyPrefix;
    private final String keySuffix;
    private final long expiryMillis;
    private long sizeLimit = 10 * 1024 * 1024;
    private ThreadPoolExecutor executor;

    ExpiringFileCache(File baseDir, String keyPrefix, String keySuffix, long expiryMillis)
    {
        this.baseDir = baseDir;
        this.keyPrefix = keyPrefix;
        this.keySuffix = keySuffix;
        this.expiryMillis = expiryMillis;
    }

    protected abstract void writeValue(K key, V value, OutputStream out) throws IOException;

    protected abstract V readValue(K key, InputStream in) throws IOException;

    public V read(K key) throws IOException
    {
        File file = fileFor(key);
        synchronized (this)
        {
            if (!file.exists())
            {
                return null;
            }
            if (System.currentTimeMillis() - file.lastModified() > expiryMillis)
            {
                file.delete();
                return null;
            }
            InputStream in = new FileInputStream(file);
            try
            {
                return readValue(key, in);
            }
            finally
            {
                StreamHelper.close(in);
            }
        }
    }

    public synchronized void write(K key, V value) throws IOException
    {
        if (!baseDir.exists() && !baseDir.mkdirs())
        {
            throw new IOException("Cannot create the cache directory " + baseDir);
        }
        OutputStream out = new FileOutputStream(fileFor(key));
        try
        {
            writeValue(key, value, out);
        }
        finally
        {
            StreamHelper.close(out);
        }
        // Eviction does not hold up the writer.
        executor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                trim();
            }
        });
    }

    public synchronized void remove(K key)
    {
        fileFor(key).delete();
    }

    public synchronized void clear()
    {
        for (File file : cacheFiles())
        {
            file.delete();
        }
    }

    public void waitForThreads() throws InterruptedException
    {
        ThreadPoolExecutor current;
        synchronized (this)
        {
            current = executor;
            executor = null;
        }
        if (current != null)
        {
            current.shutdown();
            current.awaitTermination(10, TimeUnit.SECONDS);
        }
    }

    public void setSizeLimit(long sizeLimit)
    {
        this.sizeLimit = sizeLimit;
    }

    private synchronized ThreadPoolExecutor executor()
    {
        if (executor == null)
        {
            executor = ThreadPool.cacheExecutor();
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    private synchronized void trim()
    {
        File[] files = cacheFiles();
        long total = 0;
        for (File file : files)
        {
            total += file.length();
        }
        if (total <= sizeLimit)
        {
            return;
        }
        Arrays.sort(files, new Comparator<File>()
        {
            @Override
            public int compare(File a, File b)
            {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > sizeLimit; i++)
        {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File[] cacheFiles()
    {
        File[] files = baseDir.listFiles();
        if (files == null)
        {
            return new File[0];
        }
        int count = 0;
        for (File file : files)
        {
            if (file.getName().startsWith(FILE_PREFIX))
            {
                files[count++] = file;
            }
        }
        return Arrays.copyOf(files, count);
    }

    /**
     * Keys are URLs and may hold any character, so the file is named by the key's hash.
     */
    private File fileFor(K key)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((keyPrefix + key + keySuffix).getBytes("UTF-8"));
            return new File(baseDir, FILE_PREFIX + new BigInteger(1, digest).toString(16));
        }
        catch (NoSuchAlgorithmException | IOException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
