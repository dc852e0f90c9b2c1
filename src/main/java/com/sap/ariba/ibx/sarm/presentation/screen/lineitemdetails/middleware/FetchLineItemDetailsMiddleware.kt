/*
 * Loads a line item's details and its comments together when a fetch-line-item action arrives,
 * after first passing every action down the chain. The two repository calls run in parallel, and
 * each dispatches its own analytics or log event as soon as it completes. The results are then
 * awaited and merged, so the store receives either one success action carrying both or one failure
 * action listing every error.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware

import app.player.base.LineItemDetailsAction as Action
import app.player.base.DispatchAction
import app.player.base.FetchFailureAction
import app.player.base.FetchLineItemAction
import app.player.base.FetchSuccessAction
import analytics.DevLogEvent
import analytics.FetchLineItemDetailsFailEvent
import analytics.FetchLineItemDetailsSuccessEvent
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import model.LineItemDetails
import app.comments.CommentResult
import app.validation.errors.SuccessResult
import app.validation.errors.ValidationFailed

class FetchLineItemDetailsMiddleware(
    private val repository: RequisitionRepository,
) : suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
    override suspend operator fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
        // Forwarding happens before the type check, so reducers see every action, including the
        // fetch request itself, before any loading starts.
        next(action)
        if (action !is FetchLineItemAction) return

        // The coroutine scope suspends until the launched work ends, so invoke returns only after
        // the final success or failure action is dispatched.
        coroutineScope {
            launch {
                val requisitionId = action.requisitionId
                val lineItemId = action.lineItemId

                val deferredLineItem = async {
                    val result = repository.getLineItemDetails(requisitionId, lineItemId)
                    if (result.isSuccess) store.dispatch(DispatchAction(FetchLineItemDetailsSuccessEvent.INSTANCE))
                    if (result.isFailure) store.dispatch(DispatchAction(FetchLineItemDetailsFailEvent.INSTANCE))
                    result
                }

                val deferredComments = async {
                    val result = repository.getLineItemComments(1, requisitionId, lineItemId)
                    if (result.isSuccess) store.dispatch(DispatchAction(DevLogEvent("fetchLineItemCommentsSuccess")))
                    if (result.isFailure) store.dispatch(DispatchAction(DevLogEvent("fetchLineItemCommentsFailed")))
                    result
                }

                // The comments request keeps running while the line item result is awaited, so the
                // total wait is the slower of the two calls.
                val lineItemResult = deferredLineItem.await()
                val commentsResult = deferredComments.await()

                // Both requests must succeed; otherwise every failure cause is collected
                val results = when {
                    lineItemResult.isSuccess && commentsResult.isSuccess -> {
                        SuccessResult(LineItemDetails(
                            lineItem = lineItemResult.getOrThrow(),
                            comments = commentsResult.getOrThrow() as CommentResult
                        ))
                    }
                    else -> {
                        // If only comments failed, the list holds one error; if both failed, it
                        // holds two, with the line item error first.
                        val errors = mutableListOf<Throwable>()
                        // The non-null assertion holds because a failed result always carries its
                        // exception.
                        if (lineItemResult.isFailure) errors.add(lineItemResult.exceptionOrNull()!!)
                        if (commentsResult.isFailure) errors.add(commentsResult.exceptionOrNull()!!)
                        ValidationFailed(errors)
                    }
                }

                when (results) {
                    is ValidationFailed -> store.dispatch(FetchFailureAction(results.errors))
                    is SuccessResult -> store.dispatch(FetchSuccessAction(results.data))
                }
            }
        }
    }
}
