/*
 * Carries the one shipping address that ShippingAddressUseCase adds when its kind is zero.
 */
package com.sap.ariba.ibx.domain.usecase.address

import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem

data class AddShippingAddressParams(
    val address: ShippingAddressItem
) {
    override fun toString() = "Params(address=$address)"
}
