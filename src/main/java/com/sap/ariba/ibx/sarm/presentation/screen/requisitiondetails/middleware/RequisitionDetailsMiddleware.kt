/*
 * Loads every section of a requisition's details when the screen first loads, is pulled to refresh
 * or is reloaded, and dispatches one combined outcome. Each of these trigger actions carries a
 * requisition id, which goes to fetchRequisitionDetails. That method asks the repository for the
 * header, shipping address, billing details, line items and first comments page all at once. Each
 * section's outcome is dispatched as a LogEventAction as soon as it arrives, and once all five are
 * done a single RequisitionDetailsSuccess or RequisitionDetailsFailed follows. Other actions are
 * passed on and ignored.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.middleware

import app.comment.state.CommentAction
import app.comment.state.CommentPageFetchedFailed
import app.comment.state.CommentPageFetchedSuccess
import app.comment.state.FetchCommentPage
import app.comment.state.InitialLoadAction
import app.comment.state.LogEventAction
import app.comment.state.PullToRefreshAction
import app.comment.state.ReloadAction
import app.comment.state.RequisitionDetailsFailed
import app.comment.state.RequisitionDetailsSuccess
import analytics.DevLogEvent
import analytics.FetchPrCommentsFailedEvent
import analytics.FetchPrCommentsSuccessEvent
import app.comments.CommentResult
import app.requisition.dto.RequisitionDetailsDto
import app.requisition.dto.RequisitionHeaderDto
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import redux.Middleware
import redux.SuspendHandler

class RequisitionDetailsMiddleware(private val repository: RequisitionRepository) : Middleware {

    override suspend fun invoke(store: ReduxStore, action: CommentAction, next: SuspendHandler) {
        // Call the next handler first.
        next(action)

        // The three load triggers share the same fetch; they differ only in the action that
        // reaches the handlers after this one.
        when (action) {
            is InitialLoadAction -> fetchRequisitionDetails(store, action.requisitionId)
            is PullToRefreshAction -> fetchRequisitionDetails(store, action.requisitionId)
            is ReloadAction -> fetchRequisitionDetails(store, action.requisitionId)

            // Ignore & early return for these actions
            is RequisitionDetailsSuccess,
            is RequisitionDetailsFailed,
            is LogEventAction,
            is FetchCommentPage,
            is CommentPageFetchedFailed,
            is CommentPageFetchedSuccess,
            -> {}
        }
    }

    // Loads all requisition sections in parallel, logs each outcome and dispatches the combined result.
    suspend fun fetchRequisitionDetails(
        store: ReduxStore,
        requisitionId: String
    ) = coroutineScope {
        // coroutineScope does not return until this launched child finishes, so the caller of
        // fetchRequisitionDetails stays suspended until the final success or failure action has
        // been dispatched.
        launch {
            // The five async blocks start together and run at the same time, so their log actions
            // are dispatched in the order they complete, not in the order written.
            val requisitionHeader = async {
                repository.getRequisitionHeader(requisitionId).also { result ->
                    if (result.isSuccess) store.dispatch(LogEventAction(DevLogEvent("RequisitionHeaderSuccess")))
                    else store.dispatch(LogEventAction(DevLogEvent("RequisitionHeaderFailed")))
                }
            }

            val shippingAddress = async {
                repository.getRequisitionShippingAddress(requisitionId).also { result ->
                    if (result.isSuccess) store.dispatch(LogEventAction(DevLogEvent("ShippingAddressSuccess")))
                    else store.dispatch(LogEventAction(DevLogEvent("ShippingAddressFailed")))
                }
            }

            val billingDetails = async {
                repository.getBillingDetails(requisitionId).also { result ->
                    if (result.isSuccess) store.dispatch(LogEventAction(DevLogEvent("BillingDetailsSuccess")))
                    else store.dispatch(LogEventAction(DevLogEvent("BillingDetailsFailed")))
                }
            }

            val lineItems = async {
                repository.getLineItemsForRequisition(requisitionId).also { result ->
                    if (result.isSuccess) store.dispatch(LogEventAction(DevLogEvent("LineItemsSuccess")))
                    else store.dispatch(LogEventAction(DevLogEvent("LineItemsFailed")))
                }
            }

            // Always asks for page 1, which FetchCommentPageMiddleware refuses, because that
            // middleware handles only later pages.
            val comments = async {
                repository.getRequisitionHeaderComments(requisitionId, 1).also { result ->
                    if (result.isSuccess) store.dispatch(LogEventAction(FetchPrCommentsSuccessEvent))
                    else store.dispatch(LogEventAction(FetchPrCommentsFailedEvent.INSTANCE))
                }
            }

            // getOrNull turns a failed section into null, and the casts give the loosely typed
            // Result values the types the DTO expects.
            val header = requisitionHeader.await().getOrNull() as RequisitionHeaderDto?
            val shipping = shippingAddress.await().getOrNull() as List<*>?
            val billing = billingDetails.await().getOrNull() as List<*>?
            val lines = lineItems.await().getOrNull() as List<*>?
            val commentResult = comments.await().getOrNull() as CommentResult?

            if (header != null && shipping != null && billing != null && lines != null && commentResult != null) {
                // actualPageNumber matches the page fetched above. isCommentEndedReached is true
                // when all comments have already arrived: 10 comments with a count of 10 gives
                // true, while 10 with a count of 25 gives false.
                val detailsData = RequisitionDetailsDto(
                    requisitionHeader = header,
                    shippingAddress = shipping,
                    billingDetails = billing,
                    lineItems = lines,
                    comments = commentResult.list,
                    commentCount = commentResult.count,
                    actualPageNumber = 1,
                    isCommentEndedReached = commentResult.list.size == commentResult.count,
                )
                store.dispatch(RequisitionDetailsSuccess(detailsData))
            } else {
                // Awaiting a completed Deferred again returns the same Result. A section that
                // succeeded with a null value adds no exception, so the list can hold fewer
                // entries than there are missing sections.
                val exceptions = listOfNotNull(
                    requisitionHeader.await().exceptionOrNull(),
                    shippingAddress.await().exceptionOrNull(),
                    billingDetails.await().exceptionOrNull(),
                    lineItems.await().exceptionOrNull(),
                    comments.await().exceptionOrNull(),
                )
                store.dispatch(RequisitionDetailsFailed(exceptions))
            }
        }
    }
}
