package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable

/** True in a compact window (see [isCompact]). */
@Composable
fun isCompactLayout(): Boolean = isCompact()

/** The horizontal padding of content in the current window, in dp (see [getHorizontalPadding]). */
@Composable
fun windowHorizontalPadding(): Float = getHorizontalPadding()
