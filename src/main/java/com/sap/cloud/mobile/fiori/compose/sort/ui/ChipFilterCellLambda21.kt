/*
 * Adapts a no-argument click handler to a SingleSelectChipGroup callback, discarding the group
 * passed in.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.chip.ui.SingleSelectChipGroup

internal class ChipFilterCellLambda21(val onClick: () -> Unit) : (SingleSelectChipGroup) -> Unit {
    override fun invoke(it: SingleSelectChipGroup) {
        onClick()
    }
}
