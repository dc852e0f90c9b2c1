/*
 * Builds a suspend block that loads more only while expandedState is true and listState.d() is
 * false, then scrolls using h().m.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

//Invokes the load more callback and scrolls the list afterwards.
private fun ListPickerOnLoadMore(
    listState: LazyListState,
    onLoadMore: (() -> Unit)?,
    state: ListPickerState,
    expandedState: State<Boolean>
): suspend CoroutineScope.() -> Unit = {
    if (expandedState.value && !listState.d()) {
        // If onLoadMore is null, nothing happens and there is no scroll.
        onLoadMore?.let {
            it()
            // With m equal to 5, this scrolls to index 4.
            ListPickerScrollToIndex(state, listState.h().m - 1)
        }
    }
}
