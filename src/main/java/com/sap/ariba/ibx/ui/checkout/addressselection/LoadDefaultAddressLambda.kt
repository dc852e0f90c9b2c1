/*
 * Runs the default-address fetch inside a cold flow and selects each emitted address by its id; a
 * failed fetch emits nothing, so the selection is left unchanged.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import kotlinx.coroutines.flow.flow

internal class LoadDefaultAddressLambda(
    private val viewModel: OrderAddressSelectionSharedViewModel,
) {
    suspend operator fun invoke() {
        flow {
            GetDefaultAddressLambda(viewModel)(this)
        }.collect { defaultAddress ->
            viewModel.selectAddress(defaultAddress.id)
        }
    }
}
