/*
 * Supplies the lazy column's content as a function of its scope and emits one row per model; each
 * row renders the model at its index through MyRequestResultItemsContent.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.compose.foundation.lazy.LazyListScope

internal class MyRequestResultLazyListContent(
    val items: List<MyRequestsUiModel>,
    val onRequestedItemsClick: () -> Unit,
    val onRequisitionsClick: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items.size) { index ->
                // One row per model, dispatched by the model's type.
                MyRequestResultItemsContent(items, onRequestedItemsClick, onRequisitionsClick)(index)
        }
    }
}
