/*
 * Confirm action of the withdraw dialog: logs a WithdrawRequisitionEvent, launches withdrawal of
 * the view model's selected requisition in viewModelScope, and then hides the dialog.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.runtime.U
import androidx.lifecycle.viewModelScope

import callbacks.ActionCallback
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import logging.DefaultEventLogger
import logging.EventLogger
import logging.WithdrawRequisitionEvent

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.launch

internal class WithdrawRequisitionClick(private val fragment: RequisitionDetailsFragment, private val showWithdrawDialog: U) : Lambda<Any>(0), ActionCallback {
    override fun invoke(): Any {
        val logger: EventLogger = fragment.logger
        (logger as DefaultEventLogger).log(WithdrawRequisitionEvent)
        val viewModel = fragment.viewModel
        val target = viewModel.selectedRequisition.value as RequisitionItem?
        if (target != null) {
            // If no requisition is selected, nothing is launched, but the dialog is still closed
            // below.
            viewModel.viewModelScope.launch(block = withdrawRequisitionBlock(viewModel, target, null))
        }
        // Runs right after launch without waiting for the coroutine, so the dialog closes while
        // the withdrawal block may still be running.
        showWithdrawDialog.setValue(false)
        return Unit
    }
}
