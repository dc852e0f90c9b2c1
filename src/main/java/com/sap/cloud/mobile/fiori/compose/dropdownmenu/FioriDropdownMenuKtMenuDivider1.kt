/*
 * Draws one MenuDivider sized by the stored dimensions object, wrapped as a composable that takes
 * no arguments so it can go where a content lambda is expected.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.runtime.Composable
import dimension.MenuDimensions as RangeSliderInfo

internal class FioriDropdownMenuKtMenuDivider1(
    private val dividerModifier: RangeSliderInfo,
    changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        MenuDivider(
            dividerModifier
        )
    }
}
