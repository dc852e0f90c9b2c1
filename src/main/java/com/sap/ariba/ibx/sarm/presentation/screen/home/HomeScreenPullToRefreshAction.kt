package com.sap.ariba.ibx.sarm.presentation.screen.home

import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsViewModel

/** Refreshes the requested items on pull. */
internal class HomeScreenPullToRefreshAction(
    private val requestedItems: RequestedItemsViewModel,
) : () -> Unit {
    override fun invoke() {
        // Refresh goes only through the requested items view model, not HomeViewModel.
        requestedItems.pullToRefresh()
    }
}
