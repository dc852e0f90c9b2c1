/*
 * Turns a requisition state into a flow of shipping addresses: a loaded cart yields a flow that
 * fetches the configured page for its requisition id, and every other state yields an empty flow.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import cart.CartLoaded
import cart.RequisitionResult
import com.sap.ariba.ibx.data.dto.address.AddressItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

internal class LoadShippingAddressesFlatMapLambda(
    private val viewModel: OrderAddressSelectionSharedViewModel,
    private val pageIndex: Int,
) {
    operator fun invoke(state: RequisitionResult): Flow<List<AddressItem>> {
        return when (state) {
            is CartLoaded -> {
                val reqId = state.requisition.requisitionID
                // The flow is cold, so the fetch runs only when the flow is collected, and again
                // on each collection.
                flow { GetShippingAddressesLambda(viewModel, reqId, pageIndex)(this) }
            }

            else -> emptyFlow()
        }
    }
}
