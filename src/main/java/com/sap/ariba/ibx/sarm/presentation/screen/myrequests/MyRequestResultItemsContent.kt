/*
 * Draws the row at one index of the request list. It picks the cell by the model's type and routes
 * the cell's click to the list that matches its request type.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class MyRequestResultItemsContent(
    val items: List<MyRequestsUiModel>,
    val onRequestedItemsClick: () -> Unit,
    val onRequisitionsClick: () -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        when (val item = items[index]) {
            is CountErrorUiModel -> {
                val label = requestTypeTitle(item.requestType)
                // Keyed on the item and both callbacks, so the action object survives
                // recomposition and is rebuilt only when one of them changes.
                val action = remember(item, onRequestedItemsClick, onRequisitionsClick) {
                    MyRequestResultItemAction(item, onRequestedItemsClick, onRequisitionsClick)
                }
                CounterWithErrorCell(label, action)
            }
            is CounterUiModel -> {
                val label = requestTypeTitle(item.requestType)
                val action = remember(item, onRequestedItemsClick, onRequisitionsClick) {
                    MyRequestResultGroupAction(item, onRequestedItemsClick, onRequisitionsClick)
                }
                // Only counter rows show a count; error rows show the label alone, and any other
                // model type draws nothing.
                CounterCell(label, item.count, action)
            }
            else -> {}
        }
    }
}
