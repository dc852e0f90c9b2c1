package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** (Part reqdet.) The list picker's defaults under the short name the app's pickers call them by. */
object d_2 {
    /**
     * The theme's picker colors with the rows drawn on [itemBackgroundColor] and their titles and
     * the picker's icons in [contentColor].
     */
    @Composable
    fun a(itemBackgroundColor: Color, contentColor: Color): ListPickerColors {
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
