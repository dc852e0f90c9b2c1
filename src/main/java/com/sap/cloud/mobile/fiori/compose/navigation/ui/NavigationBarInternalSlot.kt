/*
 * Private pass-through that forwards the container and content colors, horizontal padding, tonal
 * elevation, window insets and row content by name to NavigationBarInternal. It adds no defaults
 * or logic of its own.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
private fun NavigationBarInternalSlot(
    containerColor: Color,
    contentColor: Color,
    horizontalPadding: Dp,
    tonalElevation: Dp,
    windowInsets: WindowInsets,
    content: @Composable RowScope.() -> Unit
) = NavigationBarInternal(
    containerColor = containerColor,
    contentColor = contentColor,
    horizontalPadding = horizontalPadding,
    tonalElevation = tonalElevation,
    windowInsets = windowInsets,
    content = content
)
