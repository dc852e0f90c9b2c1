/*
 * Turns a list of FioriNavigationItemData into one FioriNavigationBarItem per entry, in list
 * order, inside the bar's row; an empty list draws no items. Each item shows its selected or
 * unselected icon according to its selected flag. Its label flags come from the shared
 * LabelVisibility, and its colors from three bar-level colors.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationItemData
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility

@Composable
internal fun RowScope.FioriNavigationBarContent(
    items: List<FioriNavigationItemData>,
    labelVisibility: LabelVisibility,
    selectedColor: Color,
    indicatorColor: Color,
    unselectedColor: Color
) {
    items.forEach { item ->
        val selected = item.selected
        val onClick = item.onClick
        val icon = if (selected) item.selectedIcon else item.unselectedIcon
        // LABELED sets only alwaysShowLabel and UNLABELED sets only alwaysHideLabel. Any other
        // LabelVisibility value leaves both flags false.
        val alwaysShowLabel = labelVisibility == LabelVisibility.LABELED
        val alwaysHideLabel = labelVisibility == LabelVisibility.UNLABELED
        val hasBadge = item.hasBadge
        val label = item.label
        val smallBadge = item.isSmallBadge
        val badgeText = item.badgeText
        // These arguments are positional: selectedColor fills the first two slots, indicatorColor
        // the third and unselectedColor the last two. CustomColorsForItem's parameter order
        // decides which of each pair is the icon color and which the text color.
        val colors = CustomColorsForItem(
            selectedColor,
            selectedColor,
            indicatorColor,
            unselectedColor,
            unselectedColor
        )
        FioriNavigationBarItem(
            selected = selected,
            onClick = onClick,
            icon = icon,
            hasBadge = hasBadge,
            label = label,
            smallBadge = smallBadge,
            badgeText = badgeText,
            alwaysShowLabel = alwaysShowLabel,
            alwaysHideLabel = alwaysHideLabel,
            customColors = colors
        )
    }
}
