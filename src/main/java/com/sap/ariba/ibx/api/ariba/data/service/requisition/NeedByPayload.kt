/*
 * Wraps one nullable string, which kotlinx.serialization reads and writes under the key Value.
 */
package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NeedByPayload(
    @SerialName("Value")
    var value: String?,      //Nullable-Yes
)
