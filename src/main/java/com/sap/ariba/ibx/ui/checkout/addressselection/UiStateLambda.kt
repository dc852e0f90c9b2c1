/*
 * Wraps an address list and a selected address into a content-result UI state, passing both
 * through unchanged, so a null selection stays null.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import com.sap.ariba.ibx.data.dto.address.AddressItem
import app.screen.ResultContentState

internal class UiStateLambda {
    operator fun invoke(
        addressList: List<AddressItem>,
        selectedAddress: AddressItem?,
    ) = ResultContentState(
        OrderAddressSelectionUiData(
            addresses = addressList,
            selectedAddress = selectedAddress,
        ),
    )
}
