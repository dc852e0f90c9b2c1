/*
 * Supplies theme-based defaults for dropdown menus: a fixed item padding, a color set and text
 * styles. colors() and textStyles() read FioriTheme horizon attributes, so as composables they can
 * only run during composition. colors() merges its theme colors, one entry at a time, with the
 * values from J0_2.a.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.D_2
import androidx.compose.material3.J0_2
import androidx.compose.material3.K0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import menucolors.DropdownMenuColors
import menustyles.DropdownMenuTextStyles

object DropdownMenuDefaults {

    /** The default content padding of the dropdown menu item. */
    val contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)

    /**
     * The default color of Composable within dropdown menu.
     */

    @Composable
    public fun colors(
        itemContentColor: Long = FioriTheme.getHorizonAttributes().contentColor
    ): DropdownMenuColors {
        // The disabled color always comes from the theme; callers can only override the item
        // content color.
        val contentDisabledColor = FioriTheme.getHorizonAttributes().contentDisabledColor
        // The leading and trailing icon colors always use the theme content color, whatever
        // itemContentColor is passed.
        val leadingIconContentColor = FioriTheme.getHorizonAttributes().contentColor
        val trailingIconContentColor = FioriTheme.getHorizonAttributes().contentColor
        // One value feeds the last three K0_2 arguments, so all three resolve the same way.
        val containerColor = Color.Unspecified
        J0_2.a
        // The result depends on the current value of D_2.a, so the same call can give different
        // colors in different parts of the composition.
        val defaultColors = J0_2.a(D_2.a.current)
        // 16L is an unset color; such entries fall back to the material menu item defaults
        val menuItemColors = K0_2(
            if (itemContentColor == 16L) defaultColors.a else itemContentColor,
            if (leadingIconContentColor == 16L) defaultColors.b else leadingIconContentColor,
            if (trailingIconContentColor == 16L) defaultColors.c else trailingIconContentColor,
            if (containerColor == 16L) defaultColors.d else containerColor,
            if (containerColor == 16L) defaultColors.e else containerColor,
            if (containerColor == 16L) defaultColors.f else containerColor
        )
        // The disabled color is passed on its own, beside menuItemColors, rather than inside the
        // K0_2 set.
        return DropdownMenuColors(contentDisabledColor, menuItemColors, 10)
    }

    /**
     * The default text styles within dropdown menu.
     */
    @Composable
    public fun textStyles(): DropdownMenuTextStyles {
        // The item and trailing styles read the same theme textStyle, so both look the same unless
        // a caller builds its own DropdownMenuTextStyles.
        val textStyle = FioriTheme.getHorizonAttributes().textStyle
        val trailingTextStyle = FioriTheme.getHorizonAttributes().textStyle
        return DropdownMenuTextStyles(
            textStyle = textStyle,
            trailingTextStyle = trailingTextStyle
        )
    }
}
