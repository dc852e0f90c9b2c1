/*
 * Dispatches InitialLoadAction with the given requisition id to the view model's store.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import app.comment.state.InitialLoadAction

suspend fun RequisitionDetailsViewModel.initialLoad(requisitionId: String) {
    store.dispatch(InitialLoadAction(requisitionId))
}
