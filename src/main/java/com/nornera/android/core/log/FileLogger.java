package com.nornera.android.core.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends timestamped lines to a log file in the app's private storage. When the file passes its
 * size limit it is moved aside, so at most two files are kept.
 */
final class FileLogger
{
    static final String FILE_NAME = "nornera.log";
    private static final long MAX_SIZE = 256 * 1024;

    private FileLogger()
    {
    }

    static synchronized void insert(Context context, String message)
    {
        try
        {
            if (context == null)
            {
                return;
            }
            File file = new File(context.getFilesDir(), FILE_NAME);
            if (file.length() > MAX_SIZE)
            {
                File old = new File(context.getFilesDir(), FILE_NAME + ".1");
                old.delete();
                file.renameTo(old);
            }
            FileWriter writer = new FileWriter(file, true);
            try
            {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
                writer.write(time + " " + message + "\n");
            }
            finally
            {
                writer.close();
            }
        }
        catch (Throwable t)
        {
            // Logging never breaks the caller.
        }
    }
}
