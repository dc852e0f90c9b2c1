/*
 * Selectable address contract; the implementations shown return updated copies from
 * toggleIsSelected instead of mutating themselves.
 */
package com.sap.ariba.ibx.data.dto.address

interface AddressItem {
    val id: String
    val isAdHocAddress: Boolean
    val isSelected: Boolean
    val isDefault: Boolean

    fun toggleIsSelected(isAddressSelected: Boolean): AddressItem

    fun toAddressLine(): String
}
