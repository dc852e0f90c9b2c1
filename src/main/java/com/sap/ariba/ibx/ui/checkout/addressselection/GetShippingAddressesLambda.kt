/*
 * Loads one page of shipping addresses for a requisition and emits that page's addresses into the
 * caller's collector, then records in the view model whether more pages remain; a failure only
 * reaches the view model's error state.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import com.sap.ariba.ibx.data.dto.address.AddressItem
import com.sap.ariba.ibx.domain.usecase.address.GetShippingAddressesParams
import kotlinx.coroutines.flow.FlowCollector

internal class GetShippingAddressesLambda(
    private val viewModel: OrderAddressSelectionSharedViewModel,
    private val requisitionId: String,
    private val pageIndex: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<List<AddressItem>>) {
        // isFormLoading brackets the request and is cleared after either outcome.
        viewModel.isFormLoading.value = true
        val result =
            viewModel.getShippingAddressesUseCase(GetShippingAddressesParams(requisitionId, pageIndex), forceUpdate = false)
        result.onSuccess {
            collector.emit(it.addresses)
            // Set after the emit, taking the page's hasMore flag, so it stays true while further
            // pages exist.
            viewModel.isLoadingAddresses.value = it.hasMore
        }
        result.onFailure { viewModel.setError(it) }
        viewModel.isFormLoading.value = false
    }
}
