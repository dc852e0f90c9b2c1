package com.sap.cloud.mobile.foundation.remotenotification;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * An implementation of the push service with Google Firebase Cloud Messaging as backend.
 */
public final class FirebasePushService extends BasePushService {

    /**
     * Shared with PushStopTask and TokenRevokeFailureListener, which log through it.
     */
    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(FirebasePushService.class);

    /**
     * Requests the push token from Firebase and registers it to the server.
     */
    @Override
    public void onReady() {
        // An IllegalStateException raised here is logged and swallowed instead of reaching the
        // caller of onReady.
        try {
            FirebaseMessaging firebaseMessaging;
            // The static lookup is serialized on the class lock, matching PushStopTask.
            synchronized (FirebaseMessaging.class) {
                firebaseMessaging = FirebaseMessaging.getInstance();
            }
            Task<String> task = firebaseMessaging.getToken();
            RegisterTokenCallback registerCallback = new RegisterTokenCallback(this);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, registerCallback::invoke);
            task.addOnFailureListener(exception -> logger.error("Firebase token is not ready", exception));
        }
        catch (IllegalStateException exception) {
            logger.error("Firebase service is not ready", exception);
        }
    }
}
