package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import app.comment.state.FetchCommentPage
import app.requisition.RequisitionDetailsState
import app.requisition.dto.RequisitionDetailsDto
import app.state.LineItemData

// Requests the comment page after the last loaded one, starting at 1 when nothing is loaded yet
suspend fun RequisitionDetailsViewModel.fetchNextCommentPage(requisitionId: String) {
    val requisitionDetails = (store.state.value as RequisitionDetailsState).requisitionDetails
    // Any other state, a null payload or a null actualPageNumber counts as 0. After page 3, page 4
    // is requested.
    val pageNumber =
        ((requisitionDetails as? LineItemData<*>)?.data as RequisitionDetailsDto?)?.actualPageNumber ?: 0
    store.dispatch(FetchCommentPage(requisitionId, pageNumber + 1))
}
