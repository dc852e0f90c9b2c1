package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsViewModel

internal class MyRequestsScreenPullRefreshAction(
    val viewModel: MyRequestsViewModel,
    val itemsController: RequestedItemsViewModel,
) : () -> Unit {
    override fun invoke() {
        // Both models refresh together, unlike reload, which touches only this screen's model.
        viewModel.pullToRefresh()
        itemsController.pullToRefresh()
    }
}
