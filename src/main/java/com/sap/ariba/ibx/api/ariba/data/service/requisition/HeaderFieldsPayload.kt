package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except the two template fields is required on decode. The template fields may be
 * omitted and then default to null.
 */
@Serializable
data class HeaderFieldsPayload(
    @SerialName("GeneralDescription")
    val generalDescription: PlaceholderStringPayload,
    @SerialName("ShipTo")
    val shipTo: PlaceholderStringPayload,
    @SerialName("Requester")
    val requester: PlaceholderStringPayload,
    @SerialName("FinancialApprover")
    val financialApprover: PlaceholderStringPayload,
    @SerialName("CustomerUserSupplierID")
    val customerUserSupplierID: PlaceholderStringPayload,
    @SerialName("CustomFields")
    val customFieldsPayload: CustomFieldsPayload,
    @SerialName("Requisitioner")
    val requisitioner: PlaceholderStringPayload,
    @SerialName("FinancialApprover2")
    val financialApprover2: PlaceholderStringPayload,
    @SerialName("ExternalRequisitionTemplate")
    val externalRequisitionTemplate: PlaceholderStringPayload? = null,
    @SerialName("RequisitionTemplate")
    val requisitionTemplate: PlaceholderStringPayload? = null
)
