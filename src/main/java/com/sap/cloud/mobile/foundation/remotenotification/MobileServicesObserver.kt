package com.sap.cloud.mobile.foundation.remotenotification

/**
 * The result of a push registration call for [service]: the service's registration state follows
 * the outcome ([PushRegistrationCallback]); a success is then passed to [onResult].
 */
internal abstract class MobileServicesObserver<T>(service: BasePushService) : PushResultCallback {
    private val registration = PushRegistrationCallback(service)

    abstract fun onResult(response: T?)

    override fun onSuccess() {
        registration.onSuccess()
        onResult(null)
    }

    override fun onError(exception: Exception) = registration.onError(exception)
}
