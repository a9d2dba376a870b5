package com.nornera.android.core.data.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gives named entries, one SharedPreferences file each. Writes are collected until commit().
 */
public final class SharedPreferencesManager
{
    private final Context context;

    private SharedPreferencesManager(Context context)
    {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * A light wrapper of the given context's application; the preferences themselves are shared.
     */
    public static SharedPreferencesManager getInstance(Context context)
    {
        return new SharedPreferencesManager(context);
    }

    public Entry getEntry(String name)
    {
        return new Entry(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static final class Entry
    {
        private final SharedPreferences preferences;
        private SharedPreferences.Editor editor;

        private Entry(SharedPreferences preferences)
        {
            this.preferences = preferences;
        }

        private synchronized SharedPreferences.Editor editor()
        {
            if (editor == null)
            {
                editor = preferences.edit();
            }
            return editor;
        }

        public Entry put(String key, String value)
        {
            editor().putString(key, value);
            return this;
        }

        public Entry put(String key, long value)
        {
            editor().putLong(key, value);
            return this;
        }

        public Entry put(String key, int value)
        {
            editor().putInt(key, value);
            return this;
        }

        public Entry put(String key, boolean value)
        {
            editor().putBoolean(key, value);
            return this;
        }

        public synchronized boolean commit()
        {
            boolean committed = editor == null || editor.commit();
            editor = null;
            return committed;
        }

        public boolean contains(String key)
        {
            return preferences.contains(key);
        }

        public int getInt(String key, int defValue)
        {
            return preferences.getInt(key, defValue);
        }

        public long getLong(String key, long defValue)
        {
            return preferences.getLong(key, defValue);
        }

        public String getString(String key, String defValue)
        {
            return preferences.getString(key, defValue);
        }

        public boolean getBoolean(String key, boolean defValue)
        {
            return preferences.getBoolean(key, defValue);
        }

        /**
         * Removes every key of the entry.
         */
        public synchronized boolean clear()
        {
            editor = null;
            return preferences.edit().clear().commit();
        }
    }
}
