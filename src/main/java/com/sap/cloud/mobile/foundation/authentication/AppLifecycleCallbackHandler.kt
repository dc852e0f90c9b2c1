package com.sap.cloud.mobile.foundation.authentication

/**
 * Keeps the process's [ActivityLifecycleTracker] among the event listeners of the event
 * dispatcher, and hands it to the authentication screens. The tracker itself is fed by the
 * activity lifecycle callbacks that SDKProcessObserverInitializer registers.
 */
internal class AppLifecycleCallbackHandler(val tracker: ActivityLifecycleTracker) : (Any?) -> Unit {
    override fun invoke(event: Any?) {}

    companion object {
        /** The tracker of the process, created on first use. */
        @JvmStatic
        fun getInstance(): ActivityLifecycleTracker = BrowserUtils.getActivityTracker()
    }
}
