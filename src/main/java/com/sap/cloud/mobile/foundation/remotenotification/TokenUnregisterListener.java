package com.sap.cloud.mobile.foundation.remotenotification;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

// The listener to get the callback when the attempt to unregister the push token from the server is done.
// The latch is always counted down, whether the attempt succeeded or not.
public final class TokenUnregisterListener implements PushResultCallback, OnCompleteListener<Void> {
    public final CountDownLatch latch;

    /**
     * The caller keeps and awaits this latch; each callback here counts it down once.
     */
    public TokenUnregisterListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onSuccess() {
        BasePushService.LOG.info("Push token unregistered from the server");
        latch.countDown();
    }

    @Override
    public void onError(Exception exception) {
        BasePushService.LOG.error("Failed to unregister push token: " + exception.getMessage());
        latch.countDown();
    }

    /**
     * The task argument is never inspected, so this path also releases the waiter.
     */
    @Override
    public void onComplete(Task<Void> task) {
        latch.countDown();
    }
}
