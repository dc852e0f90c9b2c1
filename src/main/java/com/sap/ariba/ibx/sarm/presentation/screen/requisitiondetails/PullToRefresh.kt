package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import app.comment.state.PullToRefreshAction

// Define a suspend function to initiate data refresh
suspend fun RequisitionDetailsViewModel.pullToRefresh(requisitionId: String) {
    // Dispatch a PullToRefreshAction to trigger data refresh
    store.dispatch(PullToRefreshAction(requisitionId))
}
