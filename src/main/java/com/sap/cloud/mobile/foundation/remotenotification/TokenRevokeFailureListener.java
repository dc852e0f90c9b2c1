package com.sap.cloud.mobile.foundation.remotenotification;

/**
 * Only logs the failure; nothing is retried or rethrown.
 */
public final class TokenRevokeFailureListener implements Z5.d_2 {
    @Override
    public void P(Exception exception) {
        FirebasePushService.logger.f("Firebase token couldn't be revoked", exception);
    }
}
