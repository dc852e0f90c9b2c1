package com.sap.cloud.mobile.fiori.compose.common

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries

/**
 * Defaults to HorizontalPaddings. Provide a different value to override the padding for a subtree.
 */
val LocalWindowWidthSizeHorizontalPaddings = staticCompositionLocalOf(UtilLocalWindowWidthSizeHorizontalPaddingsDefault)

/**
 * The horizontal paddings (in dp) of the window width size classes, and of an unknown class.
 */
data class WindowWidthSizeHorizontalPaddings(
    val compact: Float,
    val medium: Float,
    val expanded: Float,
    val defaultPadding: Float,
)

/** The Fiori paddings: 16dp on compact and unknown windows, 24dp on medium, 32dp on expanded ones. */
val HorizontalPaddings = WindowWidthSizeHorizontalPaddings(compact = 16f, medium = 24f, expanded = 32f, defaultPadding = 16f)

/**
 * Returns the horizontal padding that fits the current window width size class.
 */
@Composable
fun getHorizontalPadding() = when (getWidthSizeClass()) {
       // The else branch also covers null, when no size class could be computed.
       WindowWidthSizeClass.Compact -> LocalWindowWidthSizeHorizontalPaddings.current.compact
       WindowWidthSizeClass.Medium -> LocalWindowWidthSizeHorizontalPaddings.current.medium
       WindowWidthSizeClass.Expanded -> LocalWindowWidthSizeHorizontalPaddings.current.expanded
       else -> LocalWindowWidthSizeHorizontalPaddings.current.defaultPadding
}

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun getWindowInfo(): WindowSizeClass? {
    // When no window is found, this returns null, and both size-class getters return null too.
    val window = ScreenQueries.findActivity(LocalContext.current)
    val windowInfo = window?.let { calculateWindowSizeClass(window) }
    return windowInfo
}

@Composable
fun getWidthSizeClass(): WindowWidthSizeClass? {
    val windowInfo = getWindowInfo()
    val widthSizeClass = windowInfo?.widthSizeClass
    return widthSizeClass
}

@Composable
fun getHeightSizeClass(): WindowHeightSizeClass? {
    val windowInfo = getWindowInfo()
    val heightSizeClass = windowInfo?.heightSizeClass
    return heightSizeClass
}

@Composable
fun isTablet(): Boolean {
    // smallestScreenWidthDp does not change with rotation, so the 600dp result is the same in both
    // orientations.
    val displayMetrics = LocalConfiguration.current

    val smallestScreenWidthDp = displayMetrics.smallestScreenWidthDp

    return smallestScreenWidthDp >= 600
}

@Composable
fun isMediumOrExpanded(): Boolean {
   val widthSizeClass = getWidthSizeClass()
   val heightSizeClass = getHeightSizeClass()
   // Both width and height must be Medium or Expanded. A null class on either axis gives false.
   return (widthSizeClass == WindowWidthSizeClass.Medium || widthSizeClass == WindowWidthSizeClass.Expanded) && (heightSizeClass == WindowHeightSizeClass.Medium || heightSizeClass == WindowHeightSizeClass.Expanded)
}

@Composable
fun isCompact(): Boolean {
    val widthSizeClass = getWidthSizeClass()
   // A null size class gives false.
   return widthSizeClass == WindowWidthSizeClass.Compact
}

fun View.triggerHapticFeedback() {
    // A missing accessibility service counts as touch exploration being off.
    val accessibilityManager = context.getSystemService(android.content.Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    val touchExplorationEnabled = accessibilityManager?.isTouchExplorationEnabled ?: false

    // Skip haptic feedback while touch exploration is enabled.
    if (touchExplorationEnabled) {
        return
    }

    // Together with FLAG_IGNORE_VIEW_SETTING, this plays the feedback even if the view had it
    // disabled.
    isHapticFeedbackEnabled = true
    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
}

/** The window size checks under the name that callers reach them by. */
object WindowSizeUtils {
    @Composable
    fun isMediumOrExpanded(): Boolean = com.sap.cloud.mobile.fiori.compose.common.isMediumOrExpanded()

    @Composable
    fun isTablet(): Boolean = com.sap.cloud.mobile.fiori.compose.common.isTablet()

    /** The window's horizontal padding (see the top-level [getHorizontalPadding]) as a [Dp]. */
    @Composable
    fun getHorizontalPadding(): Dp = com.sap.cloud.mobile.fiori.compose.common.getHorizontalPadding().dp

    /** [View.triggerHapticFeedback] in the call form the card menus use. */
    fun triggerHapticFeedback(view: View) = view.triggerHapticFeedback()
}
