package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * BaseId must be non-null. Value may be omitted and becomes null.
 */
@Serializable
data class MobileShipToPayload(
    @SerialName("BaseId")
    var baseId: String = "",
    @SerialName("Value")
    var value: String? = null
)
