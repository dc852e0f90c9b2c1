/*
 * Line-item address holding a plant and description; selection changes return copies with every
 * other field kept.
 */
package com.sap.ariba.ibx.data.dto.address

data class LineItemLevelAddressItem(
    override val id: String = "",
    override val isAdHocAddress: Boolean = false,
    override val isSelected: Boolean = false,
    override val isDefault: Boolean = false,
    val plant: String = "",
    val description: String = "",
) : AddressItem {
    override fun toggleIsSelected(isAddressSelected: Boolean) =
        copy(isSelected = isAddressSelected)

    /**
     * No trimming: plant "P1" with an empty description yields "P1 ".
     */
    override fun toAddressLine() = "$plant $description"
}
