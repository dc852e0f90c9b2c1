package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.Serializable

/**
 * The key is lowercase "value" and defaults to null, so an empty object decodes.
 */
@Serializable
data class DeliverToPayload (
    var value: String? = null   //Nullable-Yes
)
