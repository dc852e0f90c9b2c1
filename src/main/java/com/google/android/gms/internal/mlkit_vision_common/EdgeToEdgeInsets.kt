package com.google.android.gms.internal.mlkit_vision_common

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The app's window-insets helper for its edge-to-edge screens: pads views by the system bars and
 * the keyboard, and reports whether the keyboard is shown.
 */
object EdgeToEdgeInsets {
    /** Sides for [padByInsets]: the bits of its last argument. */
    private const val BOTTOM = 4
    private const val TOP = 8
    private const val LEFT = 16
    private const val RIGHT = 32

    /** Calls [onKeyboardVisible] with whether the keyboard is shown, each time the insets change. */
    @JvmStatic
    fun onKeyboardVisibilityChange(view: View, onKeyboardVisible: (Boolean) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            onKeyboardVisible(insets.isVisible(WindowInsetsCompat.Type.ime()))
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Pads the bottom of a scrolling view by the navigation bar (tablet screens have no bottom bar). */
    @JvmStatic
    fun padBottomByNavigationBar(view: View) = padByInsets(view, WindowInsetsCompat.Type.navigationBars(), false, BOTTOM)

    /** Pads the top of a view by the status bar. */
    @JvmStatic
    fun padTopByStatusBar(view: View) = padByInsets(view, WindowInsetsCompat.Type.statusBars(), false, TOP)

    /**
     * Adds the insets of the given [types] (WindowInsetsCompat.Type bits) to the view's own padding
     * on the given [sides]; with [consume] the insets stop at this view.
     */
    @JvmStatic
    fun padByInsets(view: View, types: Int, consume: Boolean, sides: Int) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(types)
            v.setPadding(
                left + if (sides and LEFT != 0) bars.left else 0,
                top + if (sides and TOP != 0) bars.top else 0,
                right + if (sides and RIGHT != 0) bars.right else 0,
                bottom + if (sides and BOTTOM != 0) bars.bottom else 0,
            )
            if (consume) WindowInsetsCompat.CONSUMED else insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Whether the keyboard is shown over the view's window now. */
    @JvmStatic
    fun isKeyboardVisible(view: View): Boolean =
        ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}
