/*
 * Shipping address that joins its non-empty parts into one display line and ends it with a
 * localized country name resolved from the country code; selection changes return copies.
 */
package com.sap.ariba.ibx.data.dto.address

import java.util.Locale

data class ShippingAddressItem(
    override val id: String = "",
    override val isAdHocAddress: Boolean = false,
    override val isSelected: Boolean = false,
    override val isDefault: Boolean = false,
    val name: String = "",
    val uniqueName: String = "",
    val street: String = "",
    val state: String = "",
    val city: String = "",
    val country: String = "",
    val zipCode: String = "",
    val fax: String = "",
    val phone: String = "",
    /** Read from the remote service (not only kept on the device). */
    val isSynchronized: Boolean = false
) : AddressItem {

    override fun toggleIsSelected(isAddressSelected: Boolean) =
        copy(isSelected = isAddressSelected)

    /**
     * Builds a region-only Locale from the country code and takes its name in the default locale,
     * e.g. "DE" under an English locale gives "Germany".
     */
    private fun getCountryName(): String = Locale("", country).displayCountry

    override fun toAddressLine() = with(StringBuilder()) {
        // Each later part starts with ", ", so an empty name leaves a leading comma.
        if (name.isNotEmpty()) append(name)

        if (street.isNotEmpty()) append(", $street")

        if (city.isNotEmpty()) append(", $city")

        if (state.isNotEmpty()) append(", $state")

        if (zipCode.isNotEmpty()) {
            // The zip follows the state after a space and otherwise after a comma: state "CA" and
            // zip "94000" give ", CA 94000".
            val delimiter = if (state.isEmpty()) ", " else " "
            append(delimiter + zipCode)
        }

        if (country.isNotEmpty()) append(" " + getCountryName())

        toString()
    }

    companion object {
        const val DEMO_ADDRESS_ID = "ad-hoc-demo-address"
    }
}
