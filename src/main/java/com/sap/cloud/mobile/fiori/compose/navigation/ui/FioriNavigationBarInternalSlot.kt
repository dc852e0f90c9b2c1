/*
 * Private pass-through that forwards the container color, content color and row content unchanged
 * to FioriNavigationBarInternal, adding no behavior of its own.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
private fun FioriNavigationBarInternalSlot(
    containerColor: Color,
    contentColor: Color,
    content: @Composable RowScope.() -> Unit
) = FioriNavigationBarInternal(containerColor, contentColor, content)
