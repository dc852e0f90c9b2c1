package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass as M3WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass as M3WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import windowsize.WindowHeightSizeClass
import windowsize.WindowWidthSizeClass

/** The width class of the current window, or null when no window is found. */
@Composable
fun currentWindowWidthSizeClass(): WindowWidthSizeClass? = getWidthSizeClass()?.let {
    WindowWidthSizeClass(
        when (it) {
            M3WindowWidthSizeClass.Compact -> 0
            M3WindowWidthSizeClass.Medium -> 1
            else -> 2
        }
    )
}

/** The height class of the current window, or null when no window is found. */
@Composable
fun currentWindowHeightSizeClass(): WindowHeightSizeClass? = getHeightSizeClass()?.let {
    WindowHeightSizeClass(
        when (it) {
            M3WindowHeightSizeClass.Compact -> 0
            M3WindowHeightSizeClass.Medium -> 1
            else -> 2
        }
    )
}

/** The horizontal padding of content in the current window (see [getHorizontalPadding]). */
@Composable
fun defaultHorizontalPadding(): Dp = getHorizontalPadding().dp
