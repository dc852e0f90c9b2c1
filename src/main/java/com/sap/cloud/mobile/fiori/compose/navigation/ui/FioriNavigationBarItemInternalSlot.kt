/*
 * Private RowScope pass-through that forwards selection, click handler, icon slot, modifier,
 * label, both label flags, colors and the interaction source by position to
 * FioriNavigationBarItemInternal. As a RowScope extension, it can only be called inside a Row's
 * content.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun RowScope.FioriNavigationBarItemInternalSlot(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier,
    label: String,
    alwaysShowLabel: Boolean,
    alwaysHideLabel: Boolean,
    colors: FioriNavigationBarItemColors,
    interactionSource: MutableInteractionSource
) = FioriNavigationBarItemInternal(
    selected,
    onClick,
    icon,
    modifier,
    label,
    alwaysShowLabel,
    alwaysHideLabel,
    colors,
    interactionSource
)
