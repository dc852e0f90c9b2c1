/*
 * Converts each accounting detail field into a CustomField through the map function of a
 * Function2Adapter built from CustomFieldMapperFunction, giving every call the same metadata list
 * and keeping input order.
 */
package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingDetailField
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

class CustomFieldMapper : MapperMarker {

    val mapper = Function2Adapter(CustomFieldMapperFunction)

    fun map(
        from: List<AccountingDetailField>,
        params: List<FieldMetadata>
    ): List<CustomField> = from.map { apiField ->
        mapper.map.invoke(apiField, params)
    }
}
