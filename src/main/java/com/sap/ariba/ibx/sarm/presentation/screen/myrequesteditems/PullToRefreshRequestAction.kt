package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsViewModel

internal class PullToRefreshRequestAction(
    private val actions: RequestedItemsViewModel
) : () -> Unit {

    /**
     * Calls actions.pullToRefresh, not the reloadMyRequests call used by ReloadMyRequestsAction.
     */
    override fun invoke() {
        actions.pullToRefresh()
    }
}
