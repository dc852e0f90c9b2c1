/*
 * Logs at info level that the Firebase token was revoked and ignores its argument.
 */
package com.sap.cloud.mobile.foundation.remotenotification

internal object StopPushRevokedCallback : (Void?) -> Unit {
    override fun invoke(arg1: Void?) {
        FirebasePushService.logger.info("Firebase token was revoked")
    }
}
