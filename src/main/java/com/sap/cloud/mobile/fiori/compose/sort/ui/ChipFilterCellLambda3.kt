/*
 * Composable lambda that captures one filter item and its click handler, then renders them through
 * ChipFilterCell each time it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.sort.model.ListPickerFilterUiState

internal class ChipFilterCellLambda3(val item: ListPickerFilterUiState, val onClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ChipFilterCell(item, onClick)
    }
}
