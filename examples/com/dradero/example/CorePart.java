// The core's part of the start: the stand-in server, and a critical error recorded and uploaded to it.
package com.dradero.example;

import android.app.Activity;

import com.nornera.android.core.Environment;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.CriticalErrorManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.CoreRoutes;
import stubserver.StubServer;

public final class CorePart {
    private CorePart() {
    }

    public static void run(Activity activity) throws InterruptedException {
        System.out.println("core: stand-in server at " + StubServer.start());
        CriticalErrorManager.init(activity, null);
        final CountDownLatch done = new CountDownLatch(1);
        CriticalErrorManager.notifyError("Example", new IllegalStateException("example error"), new Environment.CoreModule(), true,
                new RequestListener<byte[]>() {
                    @Override
                    public void onRequestFinished(byte[] result) {
                        System.out.println("core: critical error uploaded, server answered " + new String(result));
                        done.countDown();
                    }

                    @Override
                    public void onRequestFailed(NorneRaException e) {
                        System.out.println("core: critical error upload failed: " + e.getFormattedMessage());
                        done.countDown();
                    }
                });
        done.await(20, TimeUnit.SECONDS);
        System.out.println("core: the server holds " + CoreRoutes.criticalErrors().size() + " critical error(s)");
    }
}
