/*
 * Runs three steps in order: revert the opened sort state's draft, reset each listed item
 * according to its type, then report false through checked. Resets therefore finish before the
 * callback fires.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.ListPickerFilterUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterItem
import com.sap.cloud.mobile.fiori.compose.sort.model.SortUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.SwitchFilterCell

internal class FastFilterClearAction(private val listener: SortUiState?,
                                     private val onSelected: List<SortFilterItem>?,
                                     private val checked: ((Boolean) -> Unit)?) : () -> Unit {

    /**
     * Reverts the pending changes of the filters and reports `false`.
     */
    override fun invoke() {
        // A null argument skips its step, as in FastFilterApplyAction.
        listener?.revertDraft()
        // An empty list is treated like null and skips the loop.
        if (!onSelected.isNullOrEmpty()) {
            for (item in onSelected) {
                // The two type checks are independent. An item that is both types gets both
                // resets, and an item of neither type is left alone.
                if (item is ListPickerFilterUiState) {
                    item.clearSelection()
                }
                if (item is SwitchFilterCell) {
                    item.resetFilter()
                }
            }
        }
        // Called last, so the receiver of false runs only after every item has been reset.
        checked?.invoke(false)
    }
}
