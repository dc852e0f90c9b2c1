package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * BaseId must be present and non-null. Value must be present but may be null.
 */
@Serializable
data class MobileShipToPayload(
    @SerialName("BaseId")
    var baseId: String,
    @SerialName("Value")
    var value: String?
)
