/*
 * Merges a selected address into an address list, leaving at most one entry per id.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import com.sap.ariba.ibx.data.dto.address.AddressItem

internal class AddressesCombineLambda {
    suspend operator fun invoke(addressList: List<AddressItem>, selectedAddress: AddressItem?): List<AddressItem> {
        val addressListNoDuplicates = addressList.distinctBy { it.id }
        // distinctBy keeps the first entry of each id, so the selected copy wins: list [A1, B]
        // with selected A2 gives [A2, B].
        return if (selectedAddress != null) {
            (listOf(selectedAddress) + addressListNoDuplicates).distinctBy { it.id }
        } else {
            addressListNoDuplicates
        }
    }
}
