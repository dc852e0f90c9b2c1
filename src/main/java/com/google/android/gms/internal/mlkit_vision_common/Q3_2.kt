package com.google.android.gms.internal.mlkit_vision_common

import android.view.View

/** The app's toolbar helper for its edge-to-edge screens. */
object Q3_2 {
    /** Pads a screen's top bar by the status bar, so its content stays below it. */
    @JvmStatic
    fun a(view: View) = M3_2.c(view)
}
