/*
 * Confirm action of the delete dialog: logs a DeleteRequisitionEvent, launches deletion of the
 * view model's selected requisition in viewModelScope, and then hides the dialog.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.runtime.U
import androidx.lifecycle.viewModelScope

import callbacks.ActionCallback
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import logging.DefaultEventLogger
import logging.DeleteRequisitionEvent
import logging.EventLogger

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.launch

internal class DeleteRequisitionClick(private val fragment: RequisitionDetailsFragment, private val showDeleteDialog: U) : Lambda<Any>(0), ActionCallback {
    override fun invoke(): Any {
        val logger: EventLogger = fragment.logger
        (logger as DefaultEventLogger).log(DeleteRequisitionEvent)
        val viewModel: RequisitionDetailsViewModel = fragment.viewModel
        val target: RequisitionItem? = viewModel.selectedRequisition.value as RequisitionItem?

        if (target != null) {
            // If no requisition is selected, nothing is launched, but the dialog is still closed
            // below.
            viewModel.viewModelScope.launch(block = deleteRequisitionBlock(viewModel, target, null))
        }

        // Runs right after launch without waiting for the coroutine, so the dialog closes while
        // the deletion block may still be running.
        showDeleteDialog.setValue(false)
        return Unit
    }
}
