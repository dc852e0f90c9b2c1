/*
 * Any state other than IdleState, including null, is ignored. On IdleState it marks the view model
 * as refreshing, requests line item custom field metadata, shows loading, and then loads details
 * for the id and type from the fragment's args data.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import kotlinx.coroutines.flow.FlowCollector
import app.screen.IdleState
import screen.UiState

/**
 * Reloads the requisition details whenever the UI state becomes [IdleState].
 */
class RequisitionStateCollector(private val fragment: RequisitionDetailsFragment) : FlowCollector<UiState?> {
    override suspend fun emit(value: UiState?) {
        when (value) {
            IdleState -> {
                fragment.viewModel.run {
                    val reqId = fragment.args.data.requisitionId
                    val reqType = fragment.args.data.requisitionType
                    isRefreshing.value = true
                    getLineItemCustomFieldMetadata()
                    showLoading()
                    loadRequisitionDetails(reqId, reqType)
                }
            }
            else -> {}
        }
    }
}
