package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.Serializable

/**
 * This uses the lowercase "value" key, while NeedByPayload uses "Value"; the value defaults to
 * null.
 */
@Serializable
data class HoldTillDatePayload (
    var value: String? = null //Nullable-Yes
)
