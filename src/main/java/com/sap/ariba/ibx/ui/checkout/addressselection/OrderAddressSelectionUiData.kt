/*
 * Carries the shown addresses and the chosen address, null when none, as result data.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import app.screen.ResultData

import com.sap.ariba.ibx.data.dto.address.AddressItem

data class OrderAddressSelectionUiData(
    val addresses: List<AddressItem>,
    val selectedAddress: AddressItem?
) : ResultData
