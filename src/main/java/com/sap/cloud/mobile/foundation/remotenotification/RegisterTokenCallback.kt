/*
 * Receives a device token. When a client exists and no registration is in progress, it sends the
 * token through the client's delegate with the shared parameters and logs on success; otherwise it
 * clears the service's registering flag. A null token does nothing.
 */
package com.sap.cloud.mobile.foundation.remotenotification

internal class RegisterTokenCallback(service: FirebasePushService) : (String?) -> Unit {
    private val service: FirebasePushService = service

    override fun invoke(token1: String?) {
        token1?.let { token ->
            val core = service.client
            if (core != null && !service.registering) {
                val params = BasePushService.parameters
                val observer = object : MobileServicesObserver<Unit>(service) {
                    override fun onResult(response: Unit?) {
                        BasePushService.LOG.debug("FCM Token was sent to the Foundation Service for registering")
                    }
                }
                val delegate = core.delegate
                if (delegate == null) {
                    core.logger.error("RemoteNotificationClient init failed")
                } else if (params == null) {
                    delegate.registerDeviceToken(
                        token,
                        RemoteNotificationParameters(),
                        observer
                    )
                } else {
                    delegate.registerDeviceToken(token, params, observer)
                }
            } else {
                service.registering = false
            }
        }
    }
}
