package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.Serializable

/**
 * Encoded only through CustomFieldSerializer, so the keys are Name, Value, Amount and Currency
 * rather than the property names.
 */
@Serializable(with = CustomFieldSerializer::class)
data class CustomFieldPayload(
    val value: String? = null,
    val name: String = "",
    val amount: String? = null,
    val currency: String? = null
) {
    /** name, as RemoteServiceImpl reads a custom field's name. */
    val fieldName: String get() = name
}
