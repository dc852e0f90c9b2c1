/*
 * Turns the redux store's requisitions state into screen state and forwards user actions back to
 * the store. The state flow maps every store emission through toContentState, which picks a
 * content shape from the network operation and builds cards with buildItems. Each public method
 * launches a coroutine in viewModelScope and dispatches one action. The store's next emission then
 * reaches the screen through state. Both the flow and storeState cast the store's state to
 * RequisitionsState.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import app.requisition.dto.RequisitionDto
import app.requisition.list.RequisitionsState
import app.requisition.state.FetchRequisitionsAction
import app.requisition.state.InitialLoadAction
import app.requisition.state.PullToRefreshAction
import app.requisition.state.ReloadRequisitionsAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.ContentState
import app.state.ErrorState
import app.state.IdleState
import app.state.ItemsState
import app.state.LoadingState
import app.state.NoChangeState
import app.ui.model.CardBase
import app.ui.model.CardHeaderData
import app.ui.model.CardListItem
import app.ui.model.CardUiModel
import app.ui.model.DescriptionRowWithParams
import app.ui.model.LabelItem
import app.ui.model.StatusInfoLabels
import app.ui.model.TagRow
import cards.CreateDateLabel
import cards.PaginationFooter
import com.google.android.gms.internal.mlkit_vision_barcode.UiContent
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.PluralWithOneParam
import com.sap.ariba.ibx.sarm.presentation.data.RequestedItemStatus
import com.sap.ariba.ibx.sarm.presentation.data.TagColor
import com.sap.ariba.ibx.sarm.presentation.data.toRequestedItemStatus
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import errors.ErrorMessage
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Every read and every dispatch goes through this single store instance.
 */
class RequisitionsViewModel(
    private val store: ReduxStore
) : ViewModel() {

    /**
     * Read at call time, so it returns whatever the store holds at that moment. The cast throws
     * ClassCastException if the store holds another state type.
     */
    private val storeState: RequisitionsState
        get() = store.state.value as RequisitionsState

    /**
     * Collection starts at construction and lasts as long as viewModelScope; until the store
     * has loaded anything, the screen shows its spinner.
     */
    val state: StateFlow<RequisitionsUiState> = store.state
        .map { state -> RequisitionsUiState(toContentState(state as RequisitionsState)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, RequisitionsUiState(NoChangeState))

    /**
     * Requisitions follow the requested items' rules: loading shows the spinner; after an error
     * the loaded requisitions stay with the banner, and an empty list shows the error; while idle
     * an empty list stays idle.
     */
    private fun toContentState(state: RequisitionsState): UiContent = when (val operation = state.networkOperation) {
        // NoChangeState is also the flow's initial value, so loading looks the same as before the
        // first emission. For example, an error with three loaded requisitions and isEndReached
        // false gives ItemsState of four entries (three cards plus the footer) with the
        // error_loading_requisitions message. With none loaded, it gives ErrorState carrying the
        // operation's errors plus that same message.
        LoadingState -> NoChangeState
        is ErrorState -> ContentState(
            RequisitionsContent(
                if (state.requisitions.isEmpty()) ErrorState(operation.errors) else ItemsState(buildItems(state.requisitions, state.isEndReached)),
                ErrorMessage(R.string.error_loading_requisitions),
            )
        )
        // Idle with two requisitions and the end reached gives ItemsState of exactly two cards.
        // The ItemsState branch below also rebuilds the cards from state.requisitions instead of
        // using the operation's own items, and neither branch sets an error.
        IdleState -> ContentState(
            RequisitionsContent(if (state.requisitions.isNotEmpty()) ItemsState(buildItems(state.requisitions, state.isEndReached)) else IdleState)
        )
        is ItemsState<*> -> ContentState(RequisitionsContent(ItemsState(buildItems(state.requisitions, state.isEndReached))))
    }

    /**
     * Each DTO becomes one CardListItem, with the requisition GUID stored as the card's selected
     * item data.
     */
    private fun buildItems(items: List<RequisitionDto>, hasReachedEnd: Boolean): List<CardBase> = buildList {
        // Cards keep the order of the incoming list, and the footer is appended after them.
        items.map { requisition ->
            val domain = requisition.status.toRequestedItemStatus()
            // The status colour map is created anew for each requisition, and a status with no
            // entry in it falls back to grey.
            val chipColor = RequestedItemStatus.createStatusColorMap()[domain] ?: TagColor.GREY
            // numberOfItems is passed twice: once to select the plural form and once as the format
            // argument. For example, 1 selects the singular text and fills it with 1.
            val card = CardUiModel(
                selectedItemData = requisition.requisitionGuid,
                cardHeaderData = CardHeaderData(
                    title = requisition.title,
                    subtitle = requisition.purchaseRequisitionId,
                    thumbnailImage = requisition.thumbnailImage
                ),
                extendedHeaderItems = listOf(
                    StatusInfoLabels(
                        listOf(
                            CreateDateLabel(requisition.createDate),
                            LabelItem(requisition.totalAmount.formatted())
                        )
                    ),
                    DescriptionRowWithParams(
                        PluralWithOneParam(R.plurals.requisition_items_count, requisition.numberOfItems, requisition.numberOfItems)
                    ),
                    TagRow(
                        text = requisition.statusText,
                        tagColor = chipColor
                    )
                )
            )
            CardListItem(card)
        }.let(::addAll)

        // The footer is shown only while more pages can still be loaded
        if (!hasReachedEnd) add(PaginationFooter)
    }

    /**
     * Fire-and-forget: the outcome reaches the screen only through the state flow.
     */
    fun initialLoad() {
        viewModelScope.launch {
            store.dispatch(InitialLoadAction)
        }
    }

    fun loadNextPage() {
        viewModelScope.launch {
            // The page is read inside the coroutine, so it reflects the store when the coroutine
            // runs. For example, page 2 dispatches FetchRequisitionsAction(3).
            val currentPage = storeState.page
            val nextPage = currentPage + 1
            store.dispatch(FetchRequisitionsAction(nextPage))
        }
    }

    /**
     * Pull-to-refresh and reload dispatch different actions, and the store decides what each one
     * does to the list.
     */
    fun pullToRefresh() {
        viewModelScope.launch {
            store.dispatch(PullToRefreshAction)
        }
    }

    fun reload() {
        viewModelScope.launch {
            store.dispatch(ReloadRequisitionsAction)
        }
    }
}
