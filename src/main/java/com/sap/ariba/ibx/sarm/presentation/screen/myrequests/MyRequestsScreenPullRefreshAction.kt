/*
 * Refreshes both data sources on one pull: the screen's own view model first, then the shared
 * requested-items first-page controller.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel

internal class MyRequestsScreenPullRefreshAction(
    val viewModel: MyRequestsViewModel,
    val itemsController: RequestedItemsFirstPageViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.pullToRefresh()
        itemsController.pullToRefresh()
    }
}
