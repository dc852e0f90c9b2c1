package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Name has no default, so decoding fails when the Name key is absent. Value may be missing or
 * null.
 */
@Serializable
data class AccountingFieldPayload(
    @SerialName("Value")
    var value: String? = null,
    @SerialName("Name")
    var name: String
) {
    /** name, as RemoteServiceImpl reads an accounting field's name. */
    val fieldName: String get() = name
}
