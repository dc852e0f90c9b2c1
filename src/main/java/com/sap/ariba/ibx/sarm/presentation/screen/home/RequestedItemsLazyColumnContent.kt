/*
 * Fills the lazy column by passing f_2.r the row count and a RequestedItemsItemsContent, wrapped
 * by a_2 with the fixed key 397187944 and true.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.saveable.i
import com.sap.ariba.ibx.sarm.presentation.common.EmptyCardData
import com.sap.ariba.ibx.sarm.presentation.common.ErrorStateData
import app.ui.model.RequestedItems

/** Adds one list item per requested items entry. */
internal class RequestedItemsLazyColumnContent(
    private val items: List<RequestedItems>,
    private val sectionTitle: String,
    private val listState: W.b_2,
    private val actions: ErrorStateData,
    private val callbacks: EmptyCardData,
    private val holder: i,
) : (androidx.compose.foundation.lazy.f_2) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.f_2) {
        // The row count is items.size, so an empty list adds no rows. Every row reads its entry
        // from the same list captured here.
        androidx.compose.foundation.lazy.f_2.r(
            scope,
            items.size,
            androidx.compose.runtime.internal.a_2(
                397187944,
                RequestedItemsItemsContent(items, sectionTitle, listState, actions, callbacks, holder),
                true
            )
        )
    }
}
