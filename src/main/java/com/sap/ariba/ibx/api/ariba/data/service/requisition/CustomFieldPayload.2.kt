package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.Serializable

/**
 * CustomFieldSerializer decides the JSON shape, so property names here don't fix the keys.
 */
@Serializable(CustomFieldSerializer::class)
data class CustomFieldPayload (
    val value: String? = null,    //Nullable-Yes
    val name: String,             //Nullable-No
    val amount: String? = null,   //Nullable-Yes
    val currency: String? = null  //Nullable-Yes
)
