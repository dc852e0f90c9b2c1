/*
 * Private pass-through that forwards all ten arguments by position to
 * FioriNavigationBarItemBaselineLayout. Reordering either side's parameters would silently swap
 * same-typed values, such as the five composable slots or the four booleans.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable

@Composable
private fun FioriNavigationBarItemBaselineLayoutSlot(
    indicatorRipple: @Composable () -> Unit,
    indicator: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    selected: Boolean,
    hasLabel: Boolean,
    alwaysShowLabel: Boolean,
    alwaysHideLabel: Boolean,
    animationProgress: Float
) = FioriNavigationBarItemBaselineLayout(
    indicatorRipple,
    indicator,
    icon,
    label,
    bottomContent,
    selected,
    hasLabel,
    alwaysShowLabel,
    alwaysHideLabel,
    animationProgress
)
