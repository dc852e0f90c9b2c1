/*
 * Logs a failed Firebase token deletion, with its stack trace, through FirebasePushService's
 * shared logger.
 */
package com.sap.cloud.mobile.foundation.remotenotification;

import com.google.android.gms.tasks.OnFailureListener;

public final class TokenRevokeFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception exception) {
        FirebasePushService.logger.error("Firebase token couldn't be revoked", exception);
    }
}
