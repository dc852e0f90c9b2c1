/*
 * Fetches a later page of comments for one line item and reports the outcome to the store. Each
 * action goes down the chain first. Only a FetchCommentPageAction then triggers work. A page
 * number of 1 or less is refused without calling the repository, because page 1 is fetched
 * together with the line item details.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware

import app.comments.CommentResult
import app.player.base.CommentPageFetchFailedAction
import app.player.base.CommentPageFetchSuccessAction
import app.player.base.FetchCommentPageAction
import app.player.base.LineItemDetailsAction
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore

class FetchLineItemCommentPageMiddleware(
    private val repository: RequisitionRepository
) : suspend (ReduxStore, LineItemDetailsAction, suspend (LineItemDetailsAction) -> Unit) -> Unit {

    override suspend fun invoke(
        store: ReduxStore,
        action: LineItemDetailsAction,
        next: suspend (LineItemDetailsAction) -> Unit
    ) {
        next(action)
        if (action !is FetchCommentPageAction) {
            return
        }

        val pageNumber = action.pageNumber
        // For example, pageNumber 0 or 1 dispatches CommentPageFetchFailedAction holding an
        // IllegalArgumentException, while 2 goes on to the repository.
        if (pageNumber <= 1) {
            store.dispatch(CommentPageFetchFailedAction(listOf(IllegalArgumentException("Page number must be greater then 1"))))
            return
        }
        // Its success value is cast to CommentResult for the success action, and a failure is
        // wrapped as a one-element list.
        repository.getLineItemComments(pageNumber, action.requisitionId, action.lineItemId)
            .onSuccess { result ->
                store.dispatch(CommentPageFetchSuccessAction(result as CommentResult))
            }.onFailure { exception ->
                store.dispatch(CommentPageFetchFailedAction(listOf(exception)))
            }
    }
}
