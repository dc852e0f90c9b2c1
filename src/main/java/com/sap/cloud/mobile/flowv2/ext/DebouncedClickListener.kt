package com.sap.cloud.mobile.flowv2.ext

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(val intervalMillis: Long, val listener: (View?) -> Unit) : View.OnClickListener {

    private var lastClickTime: Long = 0

    /**
     * {@inheritDoc}
     */
    override fun onClick(view: View?) {
        // A click that comes sooner than the given interval after the last accepted one is discarded.
        if (SystemClock.elapsedRealtime() - lastClickTime > intervalMillis) {
            lastClickTime = SystemClock.elapsedRealtime()
            listener.invoke(view)
        }
    }
}
