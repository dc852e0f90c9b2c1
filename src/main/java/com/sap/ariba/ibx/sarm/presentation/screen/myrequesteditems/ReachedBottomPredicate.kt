/*
 * Reports whether the list is scrolled to its last item.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.foundation.lazy.LazyListState

internal class ReachedBottomPredicate(private val listState: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean {
        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()

        // No visible items gives false. Index 0 also gives false, so a one-item list never counts.
        // With 20 items, a last visible index of 19 gives true.
        return lastVisibleItem?.let { it.index != 0 && it.index == listState.layoutInfo.totalItemsCount - 1 } ?: false
    }
}
