/*
 * Wraps the hold-till date string under the key Value, and null is allowed.
 */
package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HoldTillDatePayload(
    @SerialName("Value")
    var value: String?
)
