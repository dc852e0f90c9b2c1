package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.Serializable

/**
 * No SerialName is used, so the keys are lowercase "value" and "name"; only name is required.
 */
@Serializable
data class AccountingFieldPayload (
    var value: String? = null,    //Nullable-Yes
    var name: String              //Nullable-No
)
