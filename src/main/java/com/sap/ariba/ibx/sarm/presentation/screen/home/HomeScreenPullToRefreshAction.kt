/*
 * Forwards a pull gesture to requestedItems.pullToRefresh. It holds no state of its own and
 * refreshes the requested items view model, not HomeViewModel.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel

/** Refreshes the requested items on pull. */
internal class HomeScreenPullToRefreshAction(
    private val requestedItems: RequestedItemsFirstPageViewModel,
) : () -> Unit {
    override fun invoke() {
        requestedItems.pullToRefresh()
    }
}
