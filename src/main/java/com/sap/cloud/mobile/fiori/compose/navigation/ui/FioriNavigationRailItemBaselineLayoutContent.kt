/*
 * Wraps FioriNavigationRailItemLayout in a Box that has no modifier and passes all ten slots and
 * flags through unchanged. The ripple, indicator and focus slots, the icon, the optional label,
 * and the selection, focus and animation-progress values reach the layout exactly as
 * FioriNavigationRailItemInternal supplies them.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun FioriNavigationRailItemBaselineLayout(
    indicatorRipple: @Composable () -> Unit,
    indicator: @Composable () -> Unit,
    focusedIndicator: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    label: (@Composable () -> Unit)?,
    selected: Boolean,
    alwaysShowLabel: Boolean,
    iconOnly: Boolean,
    isFocused: Boolean,
    animationProgress: Float
) {
    Box(modifier = Modifier) {
        FioriNavigationRailItemLayout(
            indicatorRipple = indicatorRipple,
            indicator = indicator,
            focusedIndicator = focusedIndicator,
            icon = icon,
            label = label,
            selected = selected,
            alwaysShowLabel = alwaysShowLabel,
            iconOnly = iconOnly,
            isFocused = isFocused,
            animationProgress = animationProgress
        )
    }
}
