/*
 * A singleton listener for a SingleSelectChipGroup that ignores the group passed in and does
 * nothing when called.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.chip.ui.SingleSelectChipGroup

internal object FastFilterSelectListener : (SingleSelectChipGroup) -> Unit {

    /**
     * The action.
     */
    override fun invoke(chipGroup: SingleSelectChipGroup) {
        /* Do nothing. */
    }
}
