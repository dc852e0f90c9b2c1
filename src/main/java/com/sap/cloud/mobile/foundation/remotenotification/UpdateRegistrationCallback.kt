/*
 * Logs the response at debug level when a push registration update returns one; a null response
 * logs nothing.
 */
package com.sap.cloud.mobile.foundation.remotenotification

internal class UpdateRegistrationCallback : (String?) -> Unit {
    override fun invoke(response: String?) {
        response?.let {
            BasePushService.LOG.debug("Push registration was updated: {}", it)
        }
    }
}
