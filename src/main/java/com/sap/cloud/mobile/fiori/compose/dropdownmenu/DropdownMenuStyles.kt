package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import palette.MenuColors
import typography.MenuTextStyles

/** The padding of a dropdown menu item: 16dp at the sides. */
val DropdownMenuItemContentPadding: PaddingValues = PaddingValues(horizontal = 16.dp)

/** Menu items in the theme's content color; a selected item on the theme's selected background. */
@Composable
fun dropdownMenuColors(): MenuColors {
    val attributes = FioriTheme.attributes
    return MenuColors(
        selectedColor = attributes.selectedContainerColor,
        itemColors = MenuDefaults.itemColors(
            textColor = attributes.primaryLabel,
            leadingIconColor = attributes.primaryLabel,
            trailingIconColor = attributes.primaryLabel,
            disabledTextColor = attributes.disabledContentColor,
            disabledLeadingIconColor = attributes.disabledContentColor,
            disabledTrailingIconColor = attributes.disabledContentColor,
        ),
    )
}

/** Menu items in the theme's body style. */
@Composable
fun dropdownMenuTextStyles(): MenuTextStyles = MenuTextStyles(FioriTheme.attributes.bodyTextStyle)
