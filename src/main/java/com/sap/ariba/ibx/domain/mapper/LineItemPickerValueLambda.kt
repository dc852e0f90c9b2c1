/*
 * Turns a schema value into its text, or an empty string when null.
 */
package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValue

object LineItemPickerValueLambda : (SchemaValue) -> String {
    override fun invoke(schemaValue: SchemaValue): String =
        schemaValue.schemaValue.orEmpty()
}
