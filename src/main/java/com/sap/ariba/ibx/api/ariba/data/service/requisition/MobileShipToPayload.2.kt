package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.Serializable

/**
 * baseId has no default and is required; value may be omitted and becomes null.
 */
@Serializable
data class MobileShipToPayload (
    var baseId: String,         //Nullable-No
    var value: String? = null   //Nullable-Yes
)
