/*
 * Asks the store for the comment page after the one currently held, dispatching from the view
 * model's coroutine scope.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import app.player.base.FetchCommentPageAction
import app.state3.LineItemDetailsState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LineItemDetailsViewModel.fetchNextCommentPage(lineItemId: String, pageToken: String) {
    // The store state must be a LineItemDetailsState here, or the cast throws.
    val currentCommentState = (store.state.value as LineItemDetailsState).commentSection
    // For example, an actualPageNumber of 2 requests page 3.
    val pageNumber = currentCommentState.actualPageNumber + 1
    // The pageToken is sent as the requisitionId.
    viewModelScope.launch { store.dispatch(
        FetchCommentPageAction(
            requisitionId = pageToken,
            lineItemId = lineItemId,
            pageNumber = pageNumber,
        )
    ) }
}
