package app.reducers

import app.comment.state.CommentAction
import app.comment.state.CommentPageFetchedFailed
import app.comment.state.CommentPageFetchedSuccess
import app.comment.state.FetchCommentPage
import app.comment.state.LogEventAction
import app.comment.state.RequisitionDetailsFailed
import app.comment.state.RequisitionDetailsSuccess
import app.comment.state.InitialLoadAction as CommentInitialLoadAction
import app.comment.state.PullToRefreshAction as CommentPullToRefreshAction
import app.comment.state.ReloadAction as CommentReloadAction
import app.items.FetchMyRequestedItemsAction
import app.items.RequestedItemsFailed
import app.items.RequestedItemsSuccess
import app.items.PullToRefreshAction as RequestedItemsPullToRefreshAction
import app.items.ReloadMyRequestedItemsAction
import app.items.Action as RequestedItemsAction
import paging.RequestedItemsFirstPageState
import app.operation.ClearExternalOperationAction
import app.operation.ExternalOperationAction
import app.operation.SetExternalOperationAction
import app.operation.state.ExternalOperationState
import app.requisition.RequisitionDetailsState
import app.requisition.dto.RequisitionDetailsDto
import app.requisition.list.RequisitionsState
import app.requisition.state.FetchRequisitionsAction
import app.requisition.state.Failed as RequisitionsFailed
import app.requisition.state.Success as RequisitionsSuccess
import app.requisition.state.InitialLoadAction as RequisitionInitialLoadAction
import app.requisition.state.PullToRefreshAction as RequisitionPullToRefreshAction
import app.requisition.state.ReloadRequisitionsAction
import app.requisition.state.Action as RequisitionAction
import app.requesteditems.LoadPageAction
import app.requesteditems.MyRequestedItemsAction
import app.requesteditems.PageLoadedAction
import app.requesteditems.SetExternalStateAction
import app.requesteditems.SetNetworkOperationAction
import app.requesteditems.dto.RequestedItemsPage
import app.requesteditems.MyRequestedItemsState
import app.requesteditems.copyWithNetworkOperation
import app.screenshot.ScreenShotDisabledAction
import app.screenshot.ScreenShotEnabled
import app.screenshot.SettingsInitAction
import app.screenshot.SettingsLoadedAction
import app.screenshot.PasscodePolicyAction
import app.screenshot.Action as ScreenShotAction
import app.settings.SettingsState
import app.state.IdleState
import app.state.ErrorState
import app.state.ItemsState
import app.state.LoadingState
import app.state.NetworkOperation
import app.state.LineItemData
import app.state.EmptyState
import app.state3.CommentScreenState
import app.state3.LineItemDetailsState
import app.state3.LineItemScreenState
import app.state4.CopyExternalState
import app.state4.FetchRequisitionsCountAction
import app.state4.InitAction
import app.state4.ResumeAction
import app.state4.ResetAction
import app.state4.RequisitionsCountFailed
import app.state4.RefreshAction
import app.state4.ReduxAction
import requests.MyRequestsState
import app.player.base.CommentPageFetchFailedAction
import app.player.base.CommentPageFetchSuccessAction
import app.player.base.CommentType
import app.player.base.FetchCommentPageAction
import app.player.base.FetchLineItemAction
import app.player.base.InitialLoadAction
import app.player.base.FetchFailureAction
import app.player.base.FetchSuccessAction
import app.player.base.DispatchAction
import app.player.base.PullToRefreshAction
import app.player.base.ReloadAction
import app.player.base.ShowMoreButtonClickedAction
import app.player.base.LineItemDetailsAction

/**
 * Reduces comment and requisition-detail actions into one RequisitionDetailsState. The
 * screen-level load is tracked in networkOperation and the comment pager separately in
 * commentPaging, so a comment page can load or fail without the details being fetched again.
 */
class RequisitionDetailsReducer : (RequisitionDetailsState, CommentAction) -> RequisitionDetailsState {
    /**
     * A load, reload or pull-to-refresh sets networkOperation to IdleState and commentPaging to
     * LoadingState together. A details failure keeps only the entries of action.errors that are
     * Throwable and drops the rest. A comment-page failure both sets networkOperation to an error
     * and puts commentPaging back to ItemsState(Unit), so the pager stops while the error reaches
     * the screen state.
     */
    override fun invoke(state: RequisitionDetailsState, action: CommentAction): RequisitionDetailsState =
        when (action) {
            is CommentInitialLoadAction, is CommentReloadAction, is CommentPullToRefreshAction ->
                state.copy(networkOperation = IdleState, commentPaging = LoadingState)
            is RequisitionDetailsFailed -> state.copy(networkOperation = ErrorState(action.errors.filterIsInstance<Throwable>()))
            is RequisitionDetailsSuccess -> state.copy(
                requisitionDetails = LineItemData(action.data),
                networkOperation = ItemsState(Unit)
            )
            is LogEventAction -> state
            is FetchCommentPage -> state.copy(commentPaging = IdleState)
            is CommentPageFetchedFailed -> state.copy(
                networkOperation = ErrorState(action.error),
                commentPaging = ItemsState(Unit)
            )
            is CommentPageFetchedSuccess -> {
                // The new page is appended only when the details are already loaded
                val details = (state.requisitionDetails as? LineItemData<*>)?.data as RequisitionDetailsDto?
                if (details != null) {
                    // The page is added after the comments already held. For example, 10 held
                    // comments plus a page of 3 give 13, and 3 < 5 marks the end of the comments.
                    // commentCount and actualPageNumber are taken from the page, replacing the old
                    // values.
                    val page = action.result
                    val comments = details.comments + page.list
                    val isCommentEndReached = page.list.size < 5
                    state.copy(
                        requisitionDetails = LineItemData(
                            details.copy(
                                comments = comments,
                                commentCount = page.count,
                                actualPageNumber = page.pageNumber,
                                isCommentEndedReached = isCommentEndReached
                            )
                        ),
                        commentPaging = ItemsState(Unit)
                    )
                } else {
                    // With no loaded details, the page's comments are dropped and only the pager
                    // status is reset.
                    state.copy(commentPaging = ItemsState(Unit))
                }
            }
            // Comment actions of other screens leave this state as it is.
            else -> state
        }
}

/**
 * Groups the line-item screen reducers. reduceLineItem is the entry point: it passes the same
 * action to three slice reducers. Each slice reducer reads only its own slice and the action, so
 * their order does not matter.
 */
class Reducers {
    /**
     * Drives the screen-level network status. Any fetch, refresh or reload gives IdleState, and a
     * failure gives ErrorState. Comment paging actions leave the status unchanged, except a failed
     * comment page, which also sets ErrorState here.
     */
    @Suppress("UNREACHABLE_CODE")
    fun reduceState(state: NetworkOperation, action: LineItemDetailsAction): NetworkOperation {
        // There is no else branch, so every subtype of LineItemDetailsAction must be listed;
        // adding an action type fails compilation until it is handled here and in the other slice
        // reducers.
        return when (action) {
            is InitialLoadAction, is FetchLineItemAction,
            is PullToRefreshAction, is ReloadAction -> IdleState
            is FetchFailureAction -> ErrorState(action.errors)
            is FetchSuccessAction -> ItemsState(Unit)
            is ShowMoreButtonClickedAction, is FetchCommentPageAction, is CommentPageFetchSuccessAction, is DispatchAction -> state
            is CommentPageFetchFailedAction -> ErrorState(action.errors)
        }
    }

    /**
     * Holds the comment list and its paging flags. A full fetch replaces the list, while a page
     * fetch appends to it.
     */
    fun reduceItems(state: CommentScreenState, action: LineItemDetailsAction): CommentScreenState = when (action) {
        is InitialLoadAction, is FetchLineItemAction, is PullToRefreshAction, is ReloadAction, is DispatchAction, is ShowMoreButtonClickedAction, is FetchFailureAction -> state
        is FetchSuccessAction -> {
            // Destructuring takes the first three componentN values of action.data.comments in
            // declaration order, so the order of that type's properties decides which value lands
            // in which name.
            val (comments, count, pageNumber) = action.data.comments
            // The end flag here comes from the total count, not from a page size. For example, a
            // count of 3 marks all comments as loaded, while a count of 12 leaves more to fetch.
            val isCommentEndedReached = count <= 5
            // The existing commentPaging status is kept; only the list and its counters are
            // replaced.
            state.copy(
                comments = comments,
                commentCount = count,
                actualPageNumber = pageNumber,
                isCommentEndedReached = isCommentEndedReached
            )
        }
        is FetchCommentPageAction -> state.copy(commentPaging = IdleState)
        is CommentPageFetchFailedAction -> state.copy(commentPaging = ItemsState(Unit))
        is CommentPageFetchSuccessAction -> CommentScreenState(
            commentPaging = ItemsState(Unit),
            comments = state.comments + action.page.list,
            commentCount = action.page.count,
            actualPageNumber = action.page.pageNumber,
            isCommentEndedReached = action.page.list.size < 5
        )
    }

    /**
     * Holds the line-item data and the open or closed flags of the item-details and costs
     * sections. A FetchSuccessAction stores action.data.lineItem here, while reduceItems takes the
     * comments from the same action.
     */
    fun reduceStatus(state: LineItemScreenState, action: LineItemDetailsAction): LineItemScreenState =
        when (action) {
            is ShowMoreButtonClickedAction -> when (action.type) {
                // The section flags only move to false; nothing in these reducers sets them back
                // to true.
                CommentType.ITEM_DETAILS -> state.copy(isItemDetailsClosed = false)
                // The inner when lists both CommentType values and has no else, so any new
                // CommentType must be handled here.
                CommentType.COSTS -> state.copy(isCostsClosed = false)
            }
            is FetchSuccessAction -> state.copy(lineItemDetails = LineItemData(action.data.lineItem))
            is InitialLoadAction, is FetchLineItemAction,
            is PullToRefreshAction, is ReloadAction, is FetchCommentPageAction,
            is CommentPageFetchFailedAction, is CommentPageFetchSuccessAction,
            is FetchFailureAction, is DispatchAction -> state
        }

    /**
     * Each call builds a fresh LineItemDetailsState from the three slice results instead of
     * copying the old one.
     */
    @Suppress("RemoveRedundantQualifierName")
    fun reduceLineItem(state: LineItemDetailsState, action: LineItemDetailsAction): LineItemDetailsState =
        LineItemDetailsState(
            networkOperation = reduceState(state.networkOperation, action),
            lineItemData = reduceStatus(state.lineItemData, action),
            commentSection = reduceItems(state.commentSection, action),
        )
}

/**
 * Pages the user's requested items. Appended pages are kept in myRequestedItems, and the network
 * status, page number and last-page flag are set through MyRequestedItemsState.of or
 * copyWithNetworkOperation.
 */
class MyRequestedItemsReducer : (MyRequestedItemsState, MyRequestedItemsAction) -> MyRequestedItemsState {
    override fun invoke(state: MyRequestedItemsState, action: MyRequestedItemsAction): MyRequestedItemsState {
        return when (action) {
            is LoadPageAction -> state.copyWithNetworkOperation(IdleState)
            is SetNetworkOperationAction -> state.copyWithNetworkOperation(ErrorState(action.errors))
            is PageLoadedAction -> {
                // For example, 40 held items plus a page of 15 give 55 items, and 15 < 20 marks
                // this as the last page.
                val newData = state.myRequestedItems + action.page.items
                val isLastPage = action.page.items.size < 20
                MyRequestedItemsState.of(newData, ItemsState(Unit), action.page.pageNumber, isLastPage)
            }
            is SetExternalStateAction -> when (val externalState = action.state) {
                is LoadingState, is IdleState -> MyRequestedItemsState.of(emptyList(), IdleState, 0, false)
                is ErrorState -> MyRequestedItemsState.of(emptyList(), ErrorState(externalState.errors), 0, false)
                is ItemsState<*> -> {
                    // The cast expects the ItemsState to carry a RequestedItemsPage; any other
                    // payload type throws ClassCastException.
                    val page = externalState.items as RequestedItemsPage
                    // An external state replaces the list instead of appending, so the items of
                    // earlier pages are dropped. The empty and error branches also reset the page
                    // number to 0 and clear the last-page flag.
                    val isLastPage = page.items.size < 20
                    MyRequestedItemsState.of(page.items, ItemsState(Unit), page.pageNumber, isLastPage)
                }
            }
        }
    }
}

/**
 * Keeps the passcode policy, settings and screenshot flag, each wrapped in LineItemData once
 * loaded and set to EmptyState before that.
 */
class SettingsReducer : (SettingsState, ScreenShotAction) -> SettingsState {
    override fun invoke(state: SettingsState, action: ScreenShotAction): SettingsState =
        when (action) {
            is SettingsLoadedAction -> state.copy(settings = LineItemData(action.data))
            is ScreenShotEnabled -> state.copy(screenShot = LineItemData(action.isEnabled))
            // A disabled screenshot leaves the stored screenShot value unchanged; only
            // ScreenShotEnabled writes it.
            ScreenShotDisabledAction -> state
            // Initialisation clears all three fields to EmptyState, so values loaded earlier are
            // dropped before a new load.
            SettingsInitAction -> state.copy(passcodePolicy = EmptyState, settings = EmptyState, screenShot = EmptyState)
            is PasscodePolicyAction -> state.copy(passcodePolicy = LineItemData(action.data))
            // Actions of the settings middlewares alone leave the state as it is.
            else -> state
        }
}

/**
 * Tracks the first page of requested items. Every branch builds a new state from the constructor
 * and ignores the incoming state.
 */
class MyRequestedItemsStateReducer : (RequestedItemsFirstPageState, RequestedItemsAction) -> RequestedItemsFirstPageState {
    override fun invoke(
        state: RequestedItemsFirstPageState,
        action: RequestedItemsAction
    ): RequestedItemsFirstPageState = when (action) {
        // Fetch, pull-to-refresh and reload all give the same IdleState status, so the first page
        // is fetched again from scratch.
        FetchMyRequestedItemsAction -> RequestedItemsFirstPageState(requestedItems = IdleState)
        is RequestedItemsFailed -> RequestedItemsFirstPageState(requestedItems = ErrorState(action.exception))
        is RequestedItemsSuccess -> RequestedItemsFirstPageState(requestedItems = ItemsState(action.data))
        RequestedItemsPullToRefreshAction -> RequestedItemsFirstPageState(requestedItems = IdleState)
        ReloadMyRequestedItemsAction -> RequestedItemsFirstPageState(requestedItems = IdleState)
    }
}

/**
 * Holds one external operation status. Each action replaces it without reading the previous state.
 */
class ExternalOperationReducer : (ExternalOperationState, ExternalOperationAction) -> ExternalOperationState {
    override fun invoke(state: ExternalOperationState, action: ExternalOperationAction): ExternalOperationState =
        when (action) {
            // Clearing resets the status to IdleState rather than to an empty or loading value.
            ClearExternalOperationAction -> ExternalOperationState(IdleState)
            is SetExternalOperationAction -> ExternalOperationState(action.state)
        }
}

/**
 * Pages the requisitions list. Each success appends a page, and the positional constructor
 * arguments are the list, network status, page number and end flag, in that order.
 */
class RequisitionsReducer : (RequisitionsState, RequisitionAction) -> RequisitionsState {
    override fun invoke(state: RequisitionsState, action: RequisitionAction): RequisitionsState {
        return when (action) {
            is FetchRequisitionsAction -> state.copy(networkOperation = IdleState)
            // An initial load keeps any requisitions already held and only resets the status.
            RequisitionInitialLoadAction -> state.copy(networkOperation = IdleState)
            // Pull-to-refresh and reload discard the list and return to page 0 with the end flag
            // cleared, so the next success starts a new list.
            RequisitionPullToRefreshAction -> RequisitionsState(emptyList(), IdleState, 0, false)
            ReloadRequisitionsAction -> RequisitionsState(emptyList(), IdleState, 0, false)
            is RequisitionsFailed -> state.copy(networkOperation = ErrorState(action.exception))
            is RequisitionsSuccess -> {
                // For example, 20 held requisitions plus a page of 7 give 27, and 7 < 20 sets the
                // end flag.
                val nextRequisitionsList = state.requisitions + action.data.requisitions
                val isEnd = action.data.requisitions.size < 20
                RequisitionsState(nextRequisitionsList, ItemsState(Unit), action.data.pageNumber, isEnd)
            }
        }
    }
}

/**
 * Holds two counts for the requests screen: the requisitions count, which this reducer loads, and
 * the requested-items count, which is copied from an external state.
 */
class MyRequestsReducer : (MyRequestsState, ReduxAction) -> MyRequestsState {
    override fun invoke(state: MyRequestsState, action: ReduxAction): MyRequestsState {
        return when (action) {
            // InitAction changes nothing; loading is driven by the other actions.
            InitAction -> state
            FetchRequisitionsCountAction -> state.copy(requisitionsCount = IdleState)
            // Resume and reset both rebuild the state with both counts set to IdleState.
            ResumeAction, ResetAction -> MyRequestsState(IdleState, IdleState)
            is RequisitionsCountFailed -> state.copy(requisitionsCount = ErrorState(action.throwable))
            is RefreshAction -> state.copy(requisitionsCount = ItemsState(action.data))
            is CopyExternalState -> {
                // Only the item count of a loaded page is kept
                val requestedItems = when (action.state) {
                    IdleState -> IdleState
                    LoadingState -> LoadingState
                    is ErrorState -> ErrorState(action.state.errors)
                    is ItemsState<*> -> ItemsState((action.state.items as RequestedItemsPage).count)
                }
                // Only the requested-items count changes; the requisitions count keeps its value.
                state.copy(myRequestedItemsCount = requestedItems)
            }
        }
    }
}
