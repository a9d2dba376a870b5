/*
 * Receives broadcasts and hands each one to a lazily created Handler, which, only while the SDK
 * core module is valid, moves the work onto the thread pool and routes two specific intent actions
 * to the job scheduler. A null action or any other action is dropped.
 */
package com.nornera.android.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.schedulers.job_scheduler.JobScheduler;
import com.nornera.android.core.util.Factories;
import com.nornera.android.core.util.FactoryManager;
import com.nornera.android.core.util.ThreadPool;

public class CoreReceiver extends BroadcastReceiver
{
    /**
     * Created on the first broadcast this receiver object gets, then reused for later ones on the
     * same object.
     */
    private Handler handler;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (handler == null)
        {
            handler = Handler.create();
        }
        handler.onReceive(context, intent);
    }

    public static class Handler implements Thread.UncaughtExceptionHandler
    {
        private final String tag = Logger.makeTag(Handler.class);

        static Handler create()
        {
            // A factory registered for Handler in FactoryManager takes precedence and may supply
            // any Handler instance, a subclass included; with none registered, a plain Handler is
            // built.
            Factories.EmptyConstructor factory = (Factories.EmptyConstructor) FactoryManager.getFactory(Handler.class);
            return factory == null ? new Handler() : (Handler) factory.newInstance();
        }

        @VisibleForTesting
        protected void onReceive(final Context context, final Intent intent)
        {
            // Per CoreModule.isValid this needs the SDK flag set and Validator.isValidSDKVersion()
            // true; otherwise the intent is ignored without any logging.
            if (Environment.CoreModulesManager.SDK.isValid())
            {
                // The work runs off the calling thread, and this handler is passed to the pool as
                // the Thread.UncaughtExceptionHandler argument.
                ThreadPool.execute(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        String action = intent.getAction();
                        if (action != null)
                        {
                            // The first action passes the whole intent to the job scheduler; the
                            // second passes only the context, to its recovery path.
                            switch (action)
                            {
                                case "com.nornera.android.9YYWSTGWKXE6QF8UUAYJ":
                                {
                                    JobScheduler.onReceive(context, intent);
                                    break;
                                }
                                case "com.nornera.android.O4B3O4NJHA6745W3VSFO":
                                {
                                    JobScheduler.onReceiveRecovery(context);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                }, this);
            }
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex)
        {
            // Errors are reported under this class's tag, against the SDK module.
            CriticalErrorManager.notifyError(tag, ex, Environment.CoreModulesManager.SDK, true);
        }
    }
}
