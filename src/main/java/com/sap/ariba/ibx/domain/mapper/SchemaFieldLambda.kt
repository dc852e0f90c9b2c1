/*
 * Converts one API field definition into a FieldSchema. Its name becomes the key, its label and
 * its required and force-refresh flags carry over, and the data type comes from toCustomFieldType.
 */
package com.sap.ariba.ibx.domain.mapper

import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldDefinition2
import com.sap.ariba.ibx.schema.FieldSchema

class SchemaFieldLambda : (FieldDefinition2) -> FieldSchema {

    /**
     * A null name throws EmptyFieldNameException and a null label gives an empty string. For
     * isMandatory and refreshForm, a null flag reads as false because of `== true`.
     */
    override fun invoke(from: FieldDefinition2): FieldSchema =
        FieldSchema(
            key = StringValues.valueOfNullable(from.U(FieldDefinition2.fieldName)) ?: throw EmptyFieldNameException(),
            label = StringValues.valueOfNullable(from.U(FieldDefinition2.label)).orEmpty(),
            isMandatory = BooleanValues.valueOrFalse(from.U(FieldDefinition2.isRequired)) == true,
            refreshForm  = BooleanValues.valueOrFalse(from.U(FieldDefinition2.forceRefresh)) == true,
            isNeedToHide = BooleanValues.valueOrFalse(from.U(FieldDefinition2.isEditable)) != true,
            dataType = from.toCustomFieldType()
        )
}
