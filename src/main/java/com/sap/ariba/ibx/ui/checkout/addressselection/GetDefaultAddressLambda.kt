/*
 * Fetches the default address once and emits it into the caller's flow collector, while failures
 * are logged and passed to the view model's error state; isRefreshing stays raised for the whole
 * call.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import app.action.FetchUserInfoAddressFailed
import com.sap.ariba.ibx.data.dto.address.AddressItem
import kotlinx.coroutines.flow.FlowCollector

internal class GetDefaultAddressLambda(
    private val viewModel: OrderAddressSelectionSharedViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<AddressItem>) {
        // Set before the fetch and cleared only after both result handlers have run, so it is
        // reset after a failure too.
        viewModel.isRefreshing.value = true
        val result = viewModel.getDefaultAddressUseCase(forceUpdate = false)
        result.onSuccess {
            collector.emit(it)
        }
        result.onFailure {
            viewModel.logger.log(FetchUserInfoAddressFailed(it))
            viewModel.setError(it)
        }
        viewModel.isRefreshing.value = false
    }
}
