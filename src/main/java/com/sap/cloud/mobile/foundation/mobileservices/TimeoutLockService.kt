/*
 * Base for a service that locks after the host app or a custom tab is hidden. Each front or
 * visibility state pushes a status onto statusStack and restarts a single timer, whose
 * TimeoutLockTask then chooses between onResume and onLocked. lockTopService and unlockTopService
 * act on the first registered service of this type.
 */
package com.sap.cloud.mobile.foundation.mobileservices

import java.util.ArrayList
import java.util.Timer
import kotlin.concurrent.schedule

internal abstract class TimeoutLockService : MobileService() {
    companion object {
        private val logger = org.slf4j.LoggerFactory.getLogger(TimeoutLockService::class.java)

        fun lockTopService(): Boolean {
            val service = SDKInitializer.services.toList().filterIsInstance<TimeoutLockService>().firstOrNull() ?: return false
            // also evaluates enabled before lock sets it to false, so a service that was enabled
            // returns true and is then locked; false when no such service is registered.
            return service.enabled.also { service.lock() }
        }

        fun unlockTopService() {
            // Only re-enables the service; onResume is not called here.
            SDKInitializer.services.toList().filterIsInstance<TimeoutLockService>().firstOrNull()?.enabled = true
        }
    }

    private var timer: Timer? = null
    private val timeout = 400L
    /**
     * 800 ms, used when the host or tab goes out of view.
     */
    private val timeoutLong = 2 * timeout
    @JvmField var enabled = true
    abstract fun onResume()
    abstract fun onLocked()
    fun lock() {
        enabled = false
        onLocked()
    }

    /**
     * Final, so subclasses react only through onResume and onLocked; other states are ignored.
     */
    final override fun onStateChanged(state: ServiceState) {
        when (state) {
            is OnFrontChangeState -> {
                logger.debug("visible event: {}", if (state.onFront) "onFront" else "onBackground")
                pushStatus(if (state.onFront) Status.HOST_FRONT else Status.HOST_BACK)
                scheduleTimeout(state.onFront)
            }

            is CustomTabsVisibilityState -> {
                logger.debug("CCT visible event: {}", if (state.visible) "show" else "hide")
                pushStatus(if (state.visible) Status.CCT_FRONT else Status.CCT_BACK)
                scheduleTimeout(state.visible)
            }

            else -> {}
        }
    }

    internal enum class Status {
        HOST_FRONT, HOST_BACK, CCT_FRONT, CCT_BACK
    }

    @JvmField internal val statusStack = ArrayList<TimeoutLockService.Status>()

    private fun pushStatus(status: TimeoutLockService.Status) {
        when (status) {
            TimeoutLockService.Status.HOST_FRONT, TimeoutLockService.Status.CCT_FRONT -> {
                statusStack.add(status)
            }

            TimeoutLockService.Status.HOST_BACK -> {
                // While a custom tab is shown, the host going to the background pushes nothing;
                // null or false pushes HOST_BACK.
                if (EventDispatcher.customTabsVisible != true)
                    statusStack.add(status)
            }

            TimeoutLockService.Status.CCT_BACK -> {
                // only pushed when the stack is empty or a custom tab was last in front
                if (!EventDispatcher.onFront) {
                    val last = statusStack.lastOrNull()
                    if (last == null || last == TimeoutLockService.Status.CCT_FRONT)
                        statusStack.add(status)
                }
            }
        }
    }

    private fun scheduleTimeout(enable: Boolean) {
        // For example, a stack of HOST_FRONT then HOST_BACK logs "[0: HOST_FRONT, 1: HOST_BACK,
        // ]".
        val stack = statusStack.foldIndexed("[") { i, acc, currentStatus -> "$acc$i: $currentStatus, " } + "]"
        logger.debug("current stack: {}", stack)

        // Each event restarts the countdown, so only the latest event reaches the task
        // ([TimeoutLockTask]), which runs on the Timer thread: the last status pushed decides
        // between onResume and onLocked.
        timer?.cancel()
        timer = Timer().apply {
            // A view coming to front waits 400 ms, one going away 800 ms.
            schedule(TimeoutLockTask(this@TimeoutLockService), if (enable) timeout else timeoutLong)
        }
    }
}
