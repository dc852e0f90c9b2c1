/*
 * Logs at info level that the Firebase token was revoked and ignores its argument.
 */
package com.sap.cloud.mobile.foundation.remotenotification

internal object UnregisterPushRevokedCallback : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        FirebasePushService.logger.info("Firebase token was revoked")
    }
}
