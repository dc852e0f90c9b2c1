package app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sap.cloud.mobile.foundation.mobileservices.AppBackgroundEvent
import com.sap.cloud.mobile.foundation.mobileservices.AppForegroundEvent
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher

/**
 * Tells the mobile services when the application comes to the front and when it goes to the
 * background (the process lifecycle's start and stop).
 */
class ProcessObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        EventDispatcher.dispatch(AppForegroundEvent)
    }

    override fun onStop(owner: LifecycleOwner) {
        EventDispatcher.dispatch(AppBackgroundEvent)
    }
}
