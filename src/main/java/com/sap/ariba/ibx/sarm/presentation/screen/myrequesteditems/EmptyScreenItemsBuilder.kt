/*
 * Fills a lazy list with exactly one entry, the empty-state card, for screens that have no
 * requested items to show.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.foundation.lazy.LazyListScope

internal class EmptyScreenItemsBuilder : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            items(1) { MyRequestedItemsComposables.EmptyCardSection() }
        }
    }
}
