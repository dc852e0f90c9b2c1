/*
 * Forwards the rail's colors and slots unchanged to NavigationRailInternal and fixes the window
 * insets to the system bars. The rail's column is therefore padded clear of the status and
 * navigation bars.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun FioriNavigationRailInternal(
    containerColor: Color,
    contentColor: Color,
    header: (@Composable ColumnScope.() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
    footer: (@Composable () -> Unit)?
) {
    NavigationRailInternal(
        containerColor = containerColor,
        contentColor = contentColor,
        header = header,
        content = content,
        windowInsets = WindowInsets.systemBars,
        footer = footer
    )
}
