/*
 * Public entry point that turns a FioriNavigationRailData model into a rail. The header and footer
 * become slots that show a profile initial, each item becomes a FioriNavigationRailItem, and
 * everything is handed to FioriNavigationRailInternal. Colors default to the current Fiori theme.
 * activeColor serves both as the rail's content color and as the selected color of each item.
 * inactiveColor colors the unselected items.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.common.ProfileInitial
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationRailData
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility
import com.sap.cloud.mobile.fiori.compose.theme.currentFioriTheme

@Composable
fun FioriNavigationRail(
    navigationRailData: FioriNavigationRailData,
    containerColor: Color = currentFioriTheme.surface,
    activeColor: Color = currentFioriTheme.primary,
    indicatorColor: Color = currentFioriTheme.surface,
    inactiveColor: Color = currentFioriTheme.onSurface
) {
    val header = navigationRailData.header
    // A header whose profileInitial is null still yields a non-null, empty slot, so the rail still
    // adds its header spacer. Only a null header removes both the slot and the spacer.
    val headerContent: (@Composable ColumnScope.() -> Unit)? = if (header != null) {
        {
            header.profileInitial?.let { profileInitial ->
                ProfileInitial(profileInitial)
            }
        }
    } else {
        null
    }

    val footer = navigationRailData.footer
    // As with the header, a footer without a profileInitial still counts as present. The rail then
    // ends with the footer-sized spacer instead of the bottom spacer.
    val footerContent: (@Composable () -> Unit)? = if (footer != null) {
        {
            footer.profileInitial?.let { profileInitial ->
                ProfileInitial(profileInitial)
            }
        }
    } else {
        null
    }

    val items = navigationRailData.items
    val labelVisibility = navigationRailData.labelVisibility

    FioriNavigationRailInternal(
        containerColor = containerColor,
        contentColor = activeColor,
        header = headerContent,
        footer = footerContent,
        content = {
            for (item in items) {
                // Each item swaps its icon on selection. alwaysShowLabel is true only for LABELED
                // and iconOnly only for UNLABELED, so any other visibility value leaves both flags
                // false. activeColor and inactiveColor are each passed twice to
                // navigationItemColors.
                FioriNavigationRailItem(
                    selected = item.selected,
                    onClick = item.onClick,
                    icon = if (item.selected) item.selectedIcon else item.unselectedIcon,
                    hasBadge = item.hasBadge,
                    label = item.label,
                    smallBadge = item.isSmallBadge,
                    badgeText = item.badgeText,
                    alwaysShowLabel = labelVisibility == LabelVisibility.LABELED,
                    iconOnly = labelVisibility == LabelVisibility.UNLABELED,
                    colors = navigationItemColors(
                        activeColor,
                        activeColor,
                        indicatorColor,
                        inactiveColor,
                        inactiveColor
                    )
                )
            }
        }
    )
}
