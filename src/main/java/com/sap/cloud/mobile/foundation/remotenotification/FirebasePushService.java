package com.sap.cloud.mobile.foundation.remotenotification;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sap.ariba.ibx.ui.form.view.MultiDispatchCallback;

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
                firebaseMessaging = FirebaseMessaging.getInstance(com.google.firebase.g_2.b());
            }
            Z5.g_2<String> tokenSource = new Z5.g_2<>();
            firebaseMessaging.f.execute(new D7.o_2(firebaseMessaging, tokenSource, 0));
            Z5.l_2<String> task = tokenSource.a;
            FirebasePushService$registerTokenToServer$1 registerCallback = new FirebasePushService$registerTokenToServer$1(this);
            task.e(Z5.h_2.a,new apptentive.com.android.feedback.rating.reviewmanager.a_2(11,registerCallback));
            task.c(new MultiDispatchCallback(10,this));
        }
        catch (IllegalStateException exception) {
            logger.f("Firebase service is not ready",exception);
        }
    }
}
