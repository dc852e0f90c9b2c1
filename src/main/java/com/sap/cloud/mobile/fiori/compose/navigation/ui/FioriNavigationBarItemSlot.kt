/*
 * Private RowScope pass-through to FioriNavigationBarItem using named arguments, so the parameter
 * order can differ without swapping values. It takes a FioriIcon plus badge settings rather than a
 * composable icon, and passes customColors straight through.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

@Composable
private fun RowScope.FioriNavigationBarItemSlot(
    selected: Boolean,
    onClick: () -> Unit,
    icon: FioriIcon,
    hasBadge: Boolean,
    label: String,
    smallBadge: Boolean,
    badgeText: String?,
    alwaysShowLabel: Boolean,
    alwaysHideLabel: Boolean,
    customColors: FioriNavigationBarItemColors
) = FioriNavigationBarItem(
    selected = selected,
    onClick = onClick,
    icon = icon,
    hasBadge = hasBadge,
    label = label,
    smallBadge = smallBadge,
    badgeText = badgeText,
    alwaysShowLabel = alwaysShowLabel,
    alwaysHideLabel = alwaysHideLabel,
    customColors = customColors
)
