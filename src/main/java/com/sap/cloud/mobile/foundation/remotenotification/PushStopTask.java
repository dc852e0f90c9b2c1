/*
 * Stops push delivery by deleting the Firebase messaging token. The result arrives asynchronously,
 * going to StopPushRevokedCallback on the main thread or to TokenRevokeFailureListener on failure.
 */
package com.sap.cloud.mobile.foundation.remotenotification;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;

public final class PushStopTask implements Runnable {
    @Override
    public void run() {
       FirebaseMessaging firebaseMessaging;
       // Fetched under the FirebaseMessaging class lock, as FirebasePushService also does.
       synchronized (FirebaseMessaging.class) {
           firebaseMessaging = FirebaseMessaging.getInstance();
       }
       // Revokes the token; the two listeners below log the outcome.
       Task<Void> task = firebaseMessaging.deleteToken();
       task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, StopPushRevokedCallback.INSTANCE::invoke);
       task.addOnFailureListener(new TokenRevokeFailureListener());
    }
}
