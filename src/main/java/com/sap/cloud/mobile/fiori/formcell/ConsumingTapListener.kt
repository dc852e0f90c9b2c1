/*
 * Handles gestures for a gesture detector by answering both a confirmed single tap and a double
 * tap with true, so the detector treats those gestures as consumed.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.view.GestureDetector
import android.view.MotionEvent

// Consumes every tap, whatever the kind.
class ConsumingTapListener(val kind: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
            }
        }
        // Returning true marks the confirmed tap as handled; the double tap below returns true the
        // same way.
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
            }
        }
        return true
    }

}
