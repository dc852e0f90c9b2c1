/*
 * Carries the address list as the result data for the selection screen.
 */
package com.sap.ariba.ibx.ui.profile.shippingAddress

import com.sap.ariba.ibx.data.dto.address.AddressItem
import app.screen.ResultData

data class UserAddressSelectionUiData(
    val shippingAddressList: List<AddressItem>,
) : ResultData
