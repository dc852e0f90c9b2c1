/*
 * A chip-group selection callback that ignores every selection change it receives.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.chip.ui.SingleSelectChipGroup

internal object ChipSelectionNoOp : (SingleSelectChipGroup) -> Unit {
    override fun invoke(it: SingleSelectChipGroup) {}
}
