/*
 * Waits 500 ms, then, holding the debounce handle's lock, runs the given action and sets the
 * handle's timer to null.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import android.os.CountDownTimer
import debounce.DebounceHandle
import java.util.concurrent.locks.ReentrantLock

class DelayedClearTimer(private val holder: DebounceHandle, private val action: Function0<Unit>) : CountDownTimer(500, 500) {
    /**
     * Ticks need no work; only the finish matters.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        val holder = holder
        (holder.lock as ReentrantLock).lock()
        action.invoke()
        holder.timer = null
        (holder.lock as ReentrantLock).unlock()
    }

}
