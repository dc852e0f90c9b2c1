/*
 * Value kinds a CustomField can carry, parcelled by constant name.
 */
package com.sap.ariba.ibx.data.dto.requisition

import kotlinx.serialization.Serializable

@Serializable
enum class CustomFieldType {
    FreeText,
    Date,
    Money,
    Boolean,
    PickList,
    Chooser,
    Unknown
}
