/*
 * Wraps an item's icon so it picks up the selection-dependent color from colors.iconColor through
 * LocalContentColor, and tags the wrapper for UI tests.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
internal fun FioriNavigationBarItemStyledIcon(
    colors: FioriNavigationBarItemColors,
    selected: Boolean,
    alwaysHideLabel: Boolean,
    alwaysShowLabel: Boolean,
    icon: @Composable () -> Unit
) {
    val iconColor = colors.iconColor(selected)
    // Tagged only while the item's label is shown
    val modifier = if (!alwaysHideLabel && (alwaysShowLabel || selected)) {
        // With alwaysHideLabel false and alwaysShowLabel false, only the selected item gets this
        // tag. alwaysHideLabel true removes it from every item.
        Modifier.testTag("fiori_navigation_bar_item_label")
    } else {
        Modifier
    }
    Box(modifier) {
        // Content inside icon that reads LocalContentColor receives the color for the current
        // selection state.
        CompositionLocalProvider(LocalContentColor provides iconColor.value, content = icon)
    }
}
