package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import app.comment.state.ReloadAction

// Define a suspend function to initiate data reload
suspend fun RequisitionDetailsViewModel.reloadData(requisitionId: String) {
    // Dispatch a ReloadAction to trigger data reload
    store.dispatch(ReloadAction(requisitionId))
}
