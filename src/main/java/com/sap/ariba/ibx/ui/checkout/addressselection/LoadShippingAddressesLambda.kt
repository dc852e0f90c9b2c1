/*
 * Keeps viewModel.shippingAddresses fed from the cart's requisition state: each new state is
 * mapped to a fetch flow, and flatMapLatest cancels a fetch still running for the previous state.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import com.sap.ariba.ibx.data.dto.address.AddressItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

internal class LoadShippingAddressesLambda(
    private val viewModel: OrderAddressSelectionSharedViewModel,
    private val pageIndex: Int,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke() {
        val shippingAddresses: Flow<List<AddressItem>> = viewModel.localCartManager.requisitionState.flatMapLatest { state ->
            LoadShippingAddressesFlatMapLambda(viewModel, pageIndex).invoke(state)
        }
        // collect suspends until the requisition state flow completes or the coroutine is
        // cancelled, emitting each fetched list into shippingAddresses.
        shippingAddresses.collect(viewModel.shippingAddresses)
    }
}
