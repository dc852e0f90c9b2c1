/*
 * Maps a ReduxStore, whose state must be a MyRequestedItemsState, into the UI state the
 * requested-items screen observes. It builds one card per LineItemSummary, plus a trailing
 * LoadingMoreItem while more pages remain. The screen feeds in operations loaded elsewhere through
 * setExternalState and asks for more with loadNextPage. Both dispatch from viewModelScope
 * coroutines and read the store state as it is when the coroutine runs. Any other store state type
 * makes the casts throw.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.data.RequestedItemStatus
import com.sap.ariba.ibx.sarm.presentation.data.TagColor
import com.sap.ariba.ibx.sarm.presentation.data.toRequestedItemStatus
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import lineitem.LineItemSummary
import app.requesteditems.MyRequestedItemsState
import app.state.ContentState
import app.state.IdleState
import app.state.LoadingState
import app.state.NoChangeState
import com.google.android.gms.internal.mlkit_vision_barcode.UiContent
import app.state.ItemsState
import app.state.NetworkOperation
import app.ui.model.CardCell
import app.ui.model.CardCellBase
import app.ui.model.CardHeaderData
import app.ui.model.CardItem
import app.ui.model.CardUiModel
import app.ui.model.LabelBase
import app.ui.model.LabelItem
import app.ui.model.RequestedItemCardId
import card.RequisitionLabel
import app.ui.model.StatusInfoLabels
import app.ui.model.TagRow
import card.LoadingMoreItem
import app.requesteditems.SetExternalStateAction
import app.requesteditems.LoadPageAction
import errors.ErrorMessage
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MyRequestedItemsViewModel(
    val store: ReduxStore,
) : ViewModel() {

    /**
     * Read fresh on each access, so every use sees the latest store value.
     */
    private val storeState: MyRequestedItemsState
        get() = store.state.value as MyRequestedItemsState

    /**
     * Rebuilt on every store emission. Eagerly starts collecting when the view model is created,
     * so the value stays current even with no collector; the default state is only seen before the
     * first mapping. Loading replaces the screen with its spinner; after an error the loaded items
     * stay with the banner, and an empty list shows the error; while idle an empty list stays idle.
     */
    val uiState: StateFlow<MyRequestedItemsUiState> =
        store.state
            .map { MyRequestedItemsUiState(toContentState(it as MyRequestedItemsState)) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, MyRequestedItemsUiState())

    /**
     * Example: an ErrorState with two loaded items and isEndReached false yields ItemsState of two
     * cards plus LoadingMoreItem, together with the error banner. The same error with no items
     * yields ErrorState and the banner.
     */
    @Suppress("UNCHECKED_CAST")
    private fun toContentState(state: MyRequestedItemsState): UiContent {
        val items = state.myRequestedItems as List<LineItemSummary>
        // Used as an expression, this when must cover every NetworkOperation, so a new subtype
        // will not compile until it gets a branch here.
        return when (val operation = state.networkOperation) {
            LoadingState -> NoChangeState
            is app.state.ErrorState -> ContentState(
                MyRequestedItemsContent(
                    if (items.isEmpty()) app.state.ErrorState(operation.errors) else ItemsState(toUiModels(items, state.isEndReached)),
                    ErrorMessage(R.string.error_loading_requested_items),
                )
            )
            IdleState -> ContentState(
                MyRequestedItemsContent(if (items.isNotEmpty()) ItemsState(toUiModels(items, state.isEndReached)) else IdleState)
            )
            is ItemsState<*> -> ContentState(MyRequestedItemsContent(ItemsState(toUiModels(items, state.isEndReached))))
        }
    }

    /**
     * Three summaries with endReached false give four entries: three CardCell values, then
     * LoadingMoreItem. With endReached true only the three cards remain. An empty input with
     * endReached false gives just [LoadingMoreItem], which the screen treats as a non-empty list.
     */
    fun toUiModels(requestedItems: List<LineItemSummary>, endReached: Boolean): List<CardCellBase> =
        buildList<CardCellBase> {
            addAll(
                requestedItems.map {
                    val statusLabelColorMap = RequestedItemStatus.createStatusColorMap()
                    // A status missing from the colour map falls back to a grey tag.
                    val tagColor =  statusLabelColorMap[it.statusIcon.toRequestedItemStatus()] ?: TagColor.GREY
                    // selectedItemData carries the RequestedItemCardId that the screen's click
                    // handler casts back before navigating.
                    CardCell(
                        cardData = CardUiModel(
                            selectedItemData = RequestedItemCardId(
                                lineItemId = it.lineItemGuid, requisitionId = it.requisitionGuid,
                                lineItemNumber = it.itemNumber
                            ),
                            cardHeaderData = CardHeaderData(
                                title = it.shortText,
                                subtitle = null,
                                thumbnailImage = it.thumbnailImage
                            ),
                            extendedHeaderItems = listOf<CardItem>(
                                StatusInfoLabels(
                                    statusInfoLabels = listOf<LabelBase>(
                                        RequisitionLabel(
                                            requisitionNumber = it.purchaseRequisition
                                        ),
                                        LabelItem(it.totalAmount)
                                    )
                                ),
                                TagRow(
                                    text = it.statusText,
                                    tagColor = tagColor
                                )
                            )

                        )
                    )
                },
            )
            // The screen reads this trailing marker as the sign that reaching the bottom should
            // load another page.
            if (!endReached) {
                add(LoadingMoreItem)
            }
        }

    /**
     * Forwards newState unless both it and the store's current operation are ItemsState. Loading,
     * Idle and Error always pass, and so does an ItemsState arriving while the store holds no
     * items. An ItemsState arriving over existing items is dropped, so the store's list is not
     * overwritten.
     */
    fun setExternalState(newState: NetworkOperation) {
        // The check runs when the coroutine starts, against the store state at that moment rather
        // than at the call.
        viewModelScope.launch {
            //don't override state
            if (storeState.networkOperation !is ItemsState<*> || newState !is ItemsState<*>) {
                store.dispatch(SetExternalStateAction(newState))
            }
        }
    }

    fun loadNextPage() {
        viewModelScope.launch {
            // For example, actualPageNumber 2 requests page 3.
            val nextPage = storeState.actualPageNumber + 1
            store.dispatch(LoadPageAction(nextPage))
        }
    }
}
