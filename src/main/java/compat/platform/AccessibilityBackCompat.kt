/*
 * Each method forwards directly to a single Android 14 (API 34) member of AccessibilityNodeInfo,
 * BackEvent or TextView. Every method is marked @RequiresApi(UPSIDE_DOWN_CAKE), so callers must
 * check the SDK level before calling any of them.
 */
package compat.platform

import android.graphics.Rect
import android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent
import androidx.annotation.RequiresApi

object AccessibilityBackCompat {

    @RequiresApi(UPSIDE_DOWN_CAKE)
    fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction =
        AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION

    /**
     * The platform call writes the node's window bounds into the caller's outBounds rather than
     * returning a new Rect.
     */
    @RequiresApi(UPSIDE_DOWN_CAKE)
    fun getBoundsInWindow(node: AccessibilityNodeInfo, outBounds: Rect) =
        node.getBoundsInWindow(outBounds)

    @RequiresApi(UPSIDE_DOWN_CAKE)
    fun getContainerTitle(node: AccessibilityNodeInfo): CharSequence? =
        node.containerTitle

    @RequiresApi(UPSIDE_DOWN_CAKE)
    fun isAccessibilityDataSensitive(node: AccessibilityNodeInfo): Boolean =
        node.isAccessibilityDataSensitive

    /**
     * The returned progress runs from 0 at the start of the back gesture to 1 when it is fully
     * committed.
     */
    @RequiresApi(UPSIDE_DOWN_CAKE)
    fun getBackProgress(backEvent: BackEvent): Float =
        backEvent.progress

    /**
     * unit is a TypedValue complex unit such as TypedValue.COMPLEX_UNIT_SP, and lineHeight is
     * measured in that unit.
     */
    @RequiresApi(UPSIDE_DOWN_CAKE)
    fun setLineHeightCompat(textView: TextView, unit: Int, lineHeight: Float) {
        textView.setLineHeight(unit, lineHeight)
    }

    /**
     * The result is one of the BackEvent edge constants, for example BackEvent.EDGE_LEFT or
     * BackEvent.EDGE_RIGHT.
     */
    @RequiresApi(UPSIDE_DOWN_CAKE)
    fun getSwipeEdge(backEvent: BackEvent): Int = backEvent.swipeEdge

    @RequiresApi(UPSIDE_DOWN_CAKE)
    fun getBackTouchX(backEvent: BackEvent): Float = backEvent.touchX

    @RequiresApi(UPSIDE_DOWN_CAKE)
    fun getBackTouchY(backEvent: BackEvent): Float = backEvent.touchY
}
