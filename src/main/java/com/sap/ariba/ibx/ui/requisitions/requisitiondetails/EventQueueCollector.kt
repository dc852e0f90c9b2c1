/*
 * Handles signals from a flow of ItemBase values on the requisition details screen. Empty is
 * ignored. An ItemId only triggers a read of the view model's current event, and that event
 * decides what happens: show a snackbar, scroll to the top after a withdrawal, or report a
 * deletion and go back.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.core.os.bundleOf
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.ItemBase
import com.sap.ariba.ibx.utils.ItemId
import kotlinx.coroutines.flow.FlowCollector

class EventQueueCollector(private val fragment: RequisitionDetailsFragment, private val scrollState: LazyListState, private val snackbarHostState: SnackbarHostState) : FlowCollector<ItemBase> {

    override suspend fun emit(value: ItemBase) {
        when (value) {
            is Empty -> {}
            is ItemId -> {
                // The event is read from eventFlow at emit time, not taken from the emitted value.
                // An event that is replaced before the ItemId arrives is therefore never handled,
                // and a null event does nothing.
                when (val event = fragment.viewModel.eventFlow.value) {
                    is ShowSnackbarEvent -> {
                        // showSnackbar suspends until the snackbar is dismissed. Until then, emit
                        // does not return, so the next value waits.
                        fragment.getString(event.type.messageResId).let { snackbarMessage ->
                            snackbarHostState.showSnackbar(message = snackbarMessage)
                        }
                    }
                    RequisitionWithdrawnEvent -> {
                        scrollState.scrollToItem(0)
                        fragment.alchemerManager.engage(AlchemerEvent.WITHDRAW_REQUISITION)
                    }
                    RequisitionDeletedEvent -> {
                        // The result is set before onBackPressed so that the parent's listener for
                        // this key receives the delete success flag.
                        fragment.parentFragmentManager.setFragmentResult(
                            "requisition_details_fragment_result",
                            bundleOf("requisition_details_fragment_is_delete_success" to true)
                        )
                        fragment.onBackPressed()
                    }

                    null -> {
                    }
                }
            }
        }
    }
}
