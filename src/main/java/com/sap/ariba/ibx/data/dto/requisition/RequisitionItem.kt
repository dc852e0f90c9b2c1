/*
 * Models a requisition for kotlinx.serialization, plus helpers on a nullable receiver that decide
 * allowed actions from its status. Every property has a default, so missing keys fall back to
 * empty values. The JSON key timeCreated fills createDate and costCenterName fills account, and
 * status is read and written through RequisitionStatusAsStringSerializer.
 */
package com.sap.ariba.ibx.data.dto.requisition

import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.ariba.ibx.serializer.RequisitionStatusAsStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequisitionItem(
    var requisitionID: String = "",
    var name: String = "",
    var quantity: Int = 0,
    var version: Int = 0,
    @Serializable(with = RequisitionStatusAsStringSerializer::class)
    var status: RequisitionStatus = RequisitionStatus.UNKNOWN,
    @SerialName("timeCreated") var createDate: String = "",
    var timeUpdated: String = "",
    var submitDate: String = "",
    var pricing: Pricing = Pricing(),
    var requester: String = "",
    var productSet: List<ProductLineItem> = emptyList(),
    var attachmentSet: List<AttachmentItem> = emptyList(),
    var accountAssignment: String = "",
    var accountType: String = "",
    var billTo: String = "",
    var costCenter: String = "",
    @SerialName("costCenterName") var account: String = "",
    var customFields: List<CustomField> = emptyList(),
    var headerFields: List<CustomField> = emptyList(),
    var additionalHeaderFields: List<CustomField> = emptyList(),
    var accountingFields: List<CustomField> = emptyList(),
    var imageUrl: String = "",
    var attachmentCount: Int = 0,
    var temp: Int = 0,
)
/**
 * Checks if requisition is composing
 */
fun RequisitionItem?.isComposing() : Boolean {
    /**
     * On a null receiver the safe call yields null, which never equals COMPOSING, so the result is
     * false.
     */
    return this?.status == RequisitionStatus.COMPOSING
}

/**
 * Checks if requisition is deletable
 */
fun RequisitionItem?.isDeletable() : Boolean {
    // Deletion is allowed exactly when the item is composing, so any change to isComposing changes
    // this too.
    return isComposing()
}

/**
 * Checks if requisition is withdrawable
 */
fun RequisitionItem?.isWithdrawable() : Boolean {
    // A null receiver or any other status, such as COMPOSING, gives false.
    return this?.status == RequisitionStatus.SUBMITTED ||
           this?.status == RequisitionStatus.DENIED
}
