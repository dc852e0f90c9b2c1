package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The list picker's theme colours with the rows' background and content colours of the app's pickers. */
object ListPickerColorOverrides {
    /**
     * The theme's picker colors with the rows drawn on [itemBackgroundColor] and their titles and
     * the picker's icons in [contentColor].
     */
    @Composable
    fun colors(itemBackgroundColor: Color, contentColor: Color): ListPickerColors {
        val d = ListPickerDefaults.defaultColors()
        return ListPickerColors(
            d.backgroundColor().value, itemBackgroundColor, d.selectedItemBackgroundColor, contentColor, d.labelColor,
            d.valueColor, d.filledValueColor, d.placeholderColor, d.supportingTextColor, d.errorColor, d.trailingIconColor,
            d.sectionHeaderTextColor, contentColor, d.resetButtonColor, d.searchIconColor, d.searchCloseIconColor,
            d.searchClearIconColor, d.searchPlaceholderColor, d.fabContainerColor, d.fabContentColor,
            d.footerBackgroundColor, d.rippleColor,
        )
    }
}
