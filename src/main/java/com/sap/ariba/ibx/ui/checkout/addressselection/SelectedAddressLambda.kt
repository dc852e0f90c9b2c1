/*
 * Picks the address with the selected id from the stored selected address plus the list,
 * preferring the stored one on an id clash; when none matches, it re-selects the stored address
 * and returns null.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import com.sap.ariba.ibx.data.dto.address.AddressItem

internal class SelectedAddressLambda(
    private val viewModel: OrderAddressSelectionSharedViewModel,
) {
    /**
     * Example: stored A, list [B, C], selectedId C returns C; an id matching nothing returns null
     * and selects A's id again.
     */
    suspend operator fun invoke(addressList: List<AddressItem>, selectedId: String, selectedAddress: AddressItem?) = listOf(selectedAddress, *addressList.toTypedArray())
        .filterNotNull().distinctBy { it.id }
        .firstOrNull { it.id == selectedId }
        .also {
            // The selected id matches no address: select the stored one again
            if (it == null) {
                selectedAddress?.let { address -> viewModel.selectAddress(address.id) }
            }
        }
}
