/*
 * Maps each address through toggleIsSelected, passing true only when its id equals selectedId;
 * addresses sharing that id all get true.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import com.sap.ariba.ibx.data.dto.address.AddressItem

internal class AddressesMapLambda {
    suspend operator fun invoke(addressList: List<AddressItem>, selectedId: String): List<AddressItem> =
        addressList.map { it.toggleIsSelected(it.id == selectedId) }
}
