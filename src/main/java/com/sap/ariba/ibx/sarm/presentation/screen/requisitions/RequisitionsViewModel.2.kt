package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import app.requisition.state.Failed
import app.requisition.state.Success
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.NoChangeState
import app.ui.model.CardBase
import app.ui.model.CardHeaderData
import app.ui.model.CardListItem
import app.ui.model.CardUiModel
import cards.CreateDateLabel
import app.ui.model.DescriptionRowWithParams
import cards.EntityTables
import app.ui.model.LabelItem
import cards.PaginationFooter
import app.ui.model.StatusInfoLabels
import app.ui.model.TagRow
import com.sap.ariba.ibx.sarm.presentation.data.TagColor
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import com.sap.cloud.mobile.foundation.common.n_2
import app.requisition.dto.RequisitionDto
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class RequisitionsViewModel(private val store: ReduxStore) : ViewModel() {
    /**
     * Collection starts at construction and lasts as long as viewModelScope; until the store
     * emits, the screen shows Loading.
     */
    val state: StateFlow<RequisitionsUiState> = store.stateFlow
        .map { state ->
            RequisitionsUiState(
                screenDisplay = when (state.requisitions) {
                    is NoChangeState -> RequisitionScreenDisplay.Loading
                    is Success -> {
                        // The enclosing `is Success` branch guarantees this cast succeeds.
                        val success = state.requisitions as Success
                        // An empty result shows Empty rather than Items, so no pagination footer
                        // appears and no further page is requested from this state.
                        if (success.items.isEmpty()) {
                            RequisitionScreenDisplay.Empty
                        } else {
                            RequisitionScreenDisplay.Items(
                                items = buildItems(success.items, success.hasReachedEnd),
                                hasReachedEnd = success.hasReachedEnd
                            )
                        }
                    }

                    is Failed -> RequisitionScreenDisplay.Error(RuntimeException("Failed to load requisitions"))

                }
            )
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, RequisitionsUiState(RequisitionScreenDisplay.Loading))

    private fun buildItems(items: List<RequisitionDto>, hasReachedEnd: Boolean): List<CardBase> = buildList {
        // Cards keep the order of the incoming list, and the footer is always appended after them.
        items.map { requisition ->
            val domain = requisition.status.toRequestedItemStatus()
            // When the lookup yields null, the status tag falls back to grey.
            val chipColor = n_2.j()[domain] ?: TagColor.GREY
            val card = CardUiModel(
                id = requisition.requisitionGuid,
                headerData = CardHeaderData(
                    title = requisition.title,
                    id = requisition.purchaseRequisitionId,
                    thumbnail = requisition.thumbnailImage
                ),
                entries = listOf(
                    StatusInfoLabels(
                        listOf(
                            CreateDateLabel(requisition.createDate),
                            LabelItem(requisition.totalAmount.formatted())
                        )
                    ),
                    DescriptionRowWithParams(
                        description = EntityTables(requisition.numberOfItems)
                    ),
                    TagRow(
                        label = requisition.statusText,
                        statusTagColor = chipColor
                    )
                )
            )
            CardListItem(card)
        }.let(::addAll)

        // The footer is shown only while more pages can still be loaded
        if (!hasReachedEnd) add(PaginationFooter)
    }

}
