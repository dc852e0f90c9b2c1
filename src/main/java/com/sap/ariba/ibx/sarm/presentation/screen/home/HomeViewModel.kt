/*
 * HomeViewModel exposes the Redux store's state as a HomeUiState flow, turning each HomeState into
 * toolbar and content state for the current user's persona. Requested items become card sections,
 * with a status colour picked for each card. Loading and copying of external state are requested
 * by dispatching store actions.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.UserProfile
import app.home.HomeState
import app.requesteditems.dto.RequestedItemsPage
import app.state.ContentState
import app.state.ErrorState
import app.state.ItemsState
import app.state.LoadingState
import app.state.MainToolBarState
import app.state.NetworkOperation
import app.state.NoChangeState
import app.ui.model.CardHeaderData
import app.ui.model.CardUiModel
import app.ui.model.DescriptionRow
import app.ui.model.RequestedItemCardId
import app.ui.model.RequestedItems
import app.ui.model.TagRow
import com.google.android.gms.internal.mlkit_vision_barcode.UiContent
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.ariba.ibx.sarm.presentation.data.RequestedItemStatus
import com.sap.ariba.ibx.sarm.presentation.data.TagColor
import com.sap.ariba.ibx.sarm.presentation.data.toRequestedItemStatus
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import homeactions.CopyExternalStateAction
import homeactions.InitialLoadActionType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lineitem.LineItemSummary

class HomeViewModel(
    val store: ReduxStore,
    userSession: UserProfile
) : ViewModel() {
    /**
     * Initials are read once at construction, so every emitted HomeUiState shares this toolbar
     * state.
     */
    val toolBarState = MainToolBarState(userSession.initials())
    /**
     * The cast requires the store to hold a HomeState, otherwise the mapping throws. Eagerly
     * starts collecting at once in viewModelScope, and NoChangeState is the value until the first
     * mapping arrives.
     */
    val uiState = store.state
        .map { state -> HomeUiState(toolBarState, (state as HomeState).toContentState(userSession)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, HomeUiState(toolBarState, NoChangeState))

    fun initialLoad() {
        // Launched in viewModelScope, so the dispatch is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            store.dispatch(InitialLoadActionType)
        }
    }

    fun setExternalState(externalState: NetworkOperation) {
        // Dispatched the same way as the initial load, carrying the given operation inside the
        // action.
        viewModelScope.launch {
            store.dispatch(CopyExternalStateAction(externalState))
        }
    }
}

/**
 * Requesters (and admins, who also request) see their requested items; approvers and users
 * without a role get empty content. While the items load, the content stays NoChangeState, which
 * the screen shows as loading.
 */
private fun HomeState.toContentState(userSession: UserProfile): UiContent =
    when (userSession.persona) {
        Persona.Requester, Persona.Admin -> {
            val requestedItems = requestedItems
            // Compared by equality, so only a value equal to LoadingState maps to NoChangeState.
            if (requestedItems == LoadingState) {
                NoChangeState
            } else {
                val section = when (requestedItems) {
                    is ItemsState<*> -> {
                        // The count is the server's total, which may exceed the cards shown.
                        val page = requestedItems.items as RequestedItemsPage
                        // For example, a page of 3 summaries with count 40 gives a RequestedItems
                        // section holding 3 cards and a count of 40.
                        RequestedItems(ItemsState(page.items.map { (it as LineItemSummary).toCard() }), page.count)
                    }
                    is ErrorState -> RequestedItems(ErrorState(requestedItems.errors), 0)
                    else -> RequestedItems(requestedItems, 0)
                }
                // These personas always get exactly one section. The top-level error is set only
                // when the items state is an ErrorState and is null otherwise.
                ContentState(HomeContent(listOf(section), requestedItems as? ErrorState))
            }
        }
        Persona.Approver, Persona.UNSUPPORTED -> ContentState(HomeContent(emptyList(), null))
    }

/** Each card has its description and its status tag; statuses without a colour are grey. */
private fun LineItemSummary.toCard(): CardUiModel {
    // The colour map is rebuilt on every call, and a status with no entry in it falls back to
    // GREY.
    val color = RequestedItemStatus.createStatusColorMap()[statusIcon.toRequestedItemStatus()] ?: TagColor.GREY
    // The card id combines the line item, requisition and item number, and null is passed as the
    // header's second field.
    return CardUiModel(
        RequestedItemCardId(lineItemGuid, requisitionGuid, itemNumber),
        CardHeaderData(shortText, null, thumbnailImage),
        listOf(DescriptionRow(purchaseRequisition), TagRow(statusText, color)),
    )
}
