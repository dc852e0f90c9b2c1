/*
 * Builds a FieldSetSchema from one API field set. It reads the set's name, unpacks its field
 * definitions through MetadataUtils, and converts each definition with the function held by the
 * shared MultiTypeMapper. The fields keep their order throughout.
 */
package com.sap.ariba.ibx.domain.mapper

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldDefinition2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.ariba.ibx.schema.FieldSchema
import com.sap.ariba.ibx.schema.FieldSetSchema

class SchemaFieldSetLambda(
    val multiTypeMapper: MultiTypeMapper
) : (FieldSet2) -> FieldSetSchema {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(from: FieldSet2): FieldSetSchema {
        // The name is read first, so a set whose name is null throws EmptyFieldNameException
        // before any field is touched.
        val fieldSetName = StringValues.valueOfNullable(from.U(FieldSet2.fieldsName)) ?: throw EmptyFieldNameException()
        val fieldSetValue = FieldSet2.schemaFieldSet.C(from)
        val fieldList = MetadataUtils.toFieldDefinitionList(fieldSetValue, fieldSetValue)
        val schemaFields = ArrayList<FieldDefinition2>(fieldList.b())
        val iterator = fieldList.iterator()
        while (iterator.hasNext()) {
            // Each element is cast to FieldDefinition2, and any element of another class stops the
            // copy with a ClassCastException.
            schemaFields.add(iterator.next() as FieldDefinition2)
        }
        // multiTypeMapper.mapping must be a LambdaMapper whose map accepts a FieldDefinition2, as
        // the casts below assume.
        return FieldSetSchema(
            fieldSetName = fieldSetName,
            fields = schemaFields.map { schemaField ->
                ((multiTypeMapper.mapping as LambdaMapper).map as (FieldDefinition2) -> FieldSchema)
                    .invoke(schemaField)
            }
        )
    }
}
