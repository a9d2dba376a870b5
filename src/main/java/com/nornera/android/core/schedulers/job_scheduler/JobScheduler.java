package com.nornera.android.core.schedulers.job_scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.nornera.android.core.CoreReceiver;
import com.nornera.android.core.communication.JSONMapping;
import com.nornera.android.core.data.local.SharedPreferencesManager;
import com.nornera.android.core.log.Logger;

import org.json.JSONObject;

/**
 * Runs the persisted jobs that CoreReceiver's alarms fire. Each job is a JSON object stored under
 * its id (JSONMapping.Job keys); key_set lists the ids. The job class is a Runnable with a
 * no-argument constructor.
 */
public final class JobScheduler
{
    private static final String TAG = Logger.makeTag(JobScheduler.class);
    private static final String ACTION_RUN_JOB = "com.nornera.android.9YYWSTGWKXE6QF8UUAYJ";

    private JobScheduler()
    {
    }

    /**
     * Runs the job named by the intent, then arms its next run: after its interval when it
     * succeeded and repeats, after its backoff times the tries when it failed.
     */
    public static synchronized void onReceive(Context context, Intent intent)
    {
        String id = intent.getStringExtra(JSONMapping.Job.KEY_ID);
        SharedPreferencesManager.Entry entry = getEntry(context);
        String stored = id != null ? entry.getString(id, null) : null;
        if (stored == null)
        {
            return;
        }
        try
        {
            JSONObject job = new JSONObject(stored);
            long now = System.currentTimeMillis();
            try
            {
                ((Runnable) Class.forName(job.getString(JSONMapping.Job.KEY_JOB_CLASS)).newInstance()).run();
                job.put(JSONMapping.Job.KEY_NUM_TRIES, 0);
                long interval = job.optLong(JSONMapping.Job.KEY_INTERVAL, 0);
                if (interval <= 0)
                {
                    remove(entry, id);
                    return;
                }
                job.put(JSONMapping.Job.KEY_NEXT_ALARM, now + interval);
            }
            catch (Throwable t)
            {
                Logger.w(TAG, "Job " + id + " failed: " + t);
                int tries = job.optInt(JSONMapping.Job.KEY_NUM_TRIES, 0) + 1;
                job.put(JSONMapping.Job.KEY_NUM_TRIES, tries);
                job.put(JSONMapping.Job.KEY_NEXT_ALARM, now + job.optLong(JSONMapping.Job.KEY_BACKOFF, 60000) * tries);
            }
            entry.put(id, job.toString()).commit();
            arm(context, id, job.getLong(JSONMapping.Job.KEY_NEXT_ALARM));
        }
        catch (Throwable t)
        {
            Logger.e(TAG, "Invalid job " + id, t);
            remove(entry, id);
        }
    }

    /**
     * Arms again the alarm of every stored job, for example after the alarms were lost.
     */
    public static synchronized void onReceiveRecovery(Context context)
    {
        SharedPreferencesManager.Entry entry = getEntry(context);
        for (String id : entry.getString(JSONMapping.JobScheduler.KEY_SET, "").split(","))
        {
            String stored = id.isEmpty() ? null : entry.getString(id, null);
            if (stored != null)
            {
                try
                {
                    arm(context, id, new JSONObject(stored).optLong(JSONMapping.Job.KEY_NEXT_ALARM, System.currentTimeMillis()));
                }
                catch (Throwable t)
                {
                    remove(entry, id);
                }
            }
        }
    }

    private static void arm(Context context, String id, long triggerAtMillis)
    {
        // Explicit, so the broadcast reaches the manifest receiver on every API level.
        Intent intent = new Intent(ACTION_RUN_JOB).setClass(context, CoreReceiver.class).putExtra(JSONMapping.Job.KEY_ID, id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id.hashCode(), intent, flags);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, triggerAtMillis, pendingIntent);
    }

    private static void remove(SharedPreferencesManager.Entry entry, String id)
    {
        StringBuilder ids = new StringBuilder();
        for (String stored : entry.getString(JSONMapping.JobScheduler.KEY_SET, "").split(","))
        {
            if (!stored.isEmpty() && !stored.equals(id))
            {
                ids.append(ids.length() > 0 ? "," : "").append(stored);
            }
        }
        entry.put(JSONMapping.JobScheduler.KEY_SET, ids.toString()).commit();
    }

    private static SharedPreferencesManager.Entry getEntry(Context context)
    {
        return SharedPreferencesManager.getInstance(context).getEntry("com.nornera.android.core.schedulers.job_scheduler.JobScheduler");
    }
}
