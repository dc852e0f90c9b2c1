/*
 * Chip-group callback that reads b from the group and a from that chip, then passes a to
 * onValueSelected. It passes 0 when b is null.
 */
package com.sap.ariba.ibx.ui.picker.compose

import com.sap.cloud.mobile.fiori.compose.chip.ui.SingleSelectChipGroup

internal class TopBarChipSelected(
    private val onValueSelected: (Int) -> Unit,
) : (SingleSelectChipGroup) -> Unit {
    override operator fun invoke(it: SingleSelectChipGroup) {
        val singleChip = it.b
        val id = singleChip?.a ?: 0
        onValueSelected(id)
    }
}
