package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware

import actions.Action
import actions.DispatchAction
import actions.FetchFailureAction
import actions.FetchLineItemAction
import actions.FetchSuccessAction
import analytics.DevLogEvent
import analytics.FetchLineItemDetailsFailEvent
import analytics.FetchLineItemDetailsSuccessEvent
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import model.LineItemDetails
import app.validation.errors.SuccessResult
import app.validation.errors.ValidationFailed

class FetchLineItemDetailsMiddleware(
    private val repository: RequisitionRepository,
) {
    suspend operator fun invoke(store: ReduxStore, next: suspend (Action) -> Unit, action: Action) {
        // Every action is passed down the chain before this check, so the FetchLineItemAction is
        // handled downstream before any result action is dispatched.
        next(action)
        if (action !is FetchLineItemAction) return

        // coroutineScope keeps invoke suspended until the launched fetch and both requests finish.
        coroutineScope {
            launch {
                val requisitionId = action.requisitionId
                val lineItemId = action.lineItemId

                // Both requests run concurrently, and each dispatches its own analytics event
                // whatever the other's outcome.
                val deferredLineItem = async {
                    val result = repository.getLineItemDetails(requisitionId, lineItemId)
                    if (result.isSuccess) store.dispatch(DispatchAction(FetchLineItemDetailsSuccessEvent))
                    if (result.isFailure) store.dispatch(DispatchAction(FetchLineItemDetailsFailEvent))
                    result
                }

                val deferredComments = async {
                    val result = repository.getLineItemComments(maxSize = 1, requisitionId, lineItemId)
                    if (result.isSuccess) store.dispatch(DispatchAction(DevLogEvent("fetchLineItemCommentsSuccess")))
                    if (result.isFailure) store.dispatch(DispatchAction(DevLogEvent("fetchLineItemCommentsFailed")))
                    result
                }

                val lineItemResult = deferredLineItem.await()
                val commentsResult = deferredComments.await()

                // Both requests must succeed; otherwise every failure cause is collected
                val results = when {
                    lineItemResult.isSuccess && commentsResult.isSuccess -> {
                        SuccessResult(LineItemDetails(
                            lineItem = lineItemResult.getOrThrow(),
                            comments = commentsResult.getOrThrow()
                        ))
                    }
                    else -> {
                        // This branch is reached only when at least one request failed, so the
                        // list holds one or two causes, with the line item's cause first.
                        val errors = mutableListOf<Throwable>()
                        // When isFailure is true, exceptionOrNull returns the failure cause, so it
                        // is never null here.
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
