/*
 * Composes a ListPickerFilterCell for one filter and passes onDone as its value-change callback,
 * so each change in the cell calls onDone.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.sort.model.ListPickerFilterUiState2

internal class ListPickerFilterCellContent(
    private val filter: ListPickerFilterUiState2,
    private val onDone: () -> Unit,
) {
    @Composable
    fun Content() {
        ListPickerFilterCell(filter = filter, onValueChange = onDone)
    }
}
