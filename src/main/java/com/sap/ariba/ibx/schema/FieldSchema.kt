/*
 * Describes one field's name, label, type and flags, marked for both kotlinx.serialization and
 * Java serialization.
 */
package com.sap.ariba.ibx.schema

import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import kotlinx.serialization.Serializable

@Serializable
data class FieldSchema(
    val name: String,
    val label: String,
    val required: Boolean,
    val forceRefresh: Boolean,
    val readOnly: Boolean,
    val type: CustomFieldType,
) : java.io.Serializable
