package com.sap.cloud.mobile.flowv2.services

import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.mobileservices.ApplicationLockEvent
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import java.util.Timer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Sets a timer and registers the timer in order to lock the app when the timer expires. */
internal suspend fun FlowTimeoutLockService.scheduleLockTimeout() {
    val userId = FlowContextRegistry.config.currentUser
    if (userId != null) {
        val policy = FlowContextRegistry.appStoreManager.getUserPasscodePolicy(userId)
        // When timer2 is already set, nothing new is scheduled, so only one lock timer is pending
        // at a time.
        if (policy != null && policy.enabled && timer2 == null) {
            val task2 = FlowTimeoutTask(this@scheduleLockTimeout)
            val timer2 = Timer()
            // lockTimeout is in seconds. For example, 300 becomes 300000 ms.
            timer2.schedule(task2, policy.lockTimeout * 1000L)
            this@scheduleLockTimeout.timer2 = timer2
        }
    }
}

internal suspend fun closeUserStore() {
    val storeManager = FlowContextRegistry.userStoreManager
    storeManager.closeStore()
}

/** Dispatches an application lock event. */
internal fun notifyTimeoutLocked(e: Throwable?) {
    // The throwable is ignored, and the lock event is always sent.
    EventDispatcher.dispatch(ApplicationLockEvent(true))
}

/** Runs [scheduleLockTimeout] off the caller's thread (the service's onResume). */
internal fun launchScheduleLockTimeout(service: FlowTimeoutLockService) = GlobalScope.launch { service.scheduleLockTimeout() }

/** Closes the user store off the timer's thread, then sends the lock event. */
internal fun launchCloseUserStore() = GlobalScope.launch { closeUserStore() }.invokeOnCompletion(::notifyTimeoutLocked)
