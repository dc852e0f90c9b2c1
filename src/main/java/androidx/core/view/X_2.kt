package androidx.core.view

import android.view.View

/** ViewCompat's helpers under the short name the screens call them by. */
object X_2 {
    /** Marks [view] (a screen's toolbar) as a heading for accessibility services. */
    @JvmStatic
    fun m(view: View, isHeading: Boolean) = ViewCompat.setAccessibilityHeading(view, isHeading)
}
