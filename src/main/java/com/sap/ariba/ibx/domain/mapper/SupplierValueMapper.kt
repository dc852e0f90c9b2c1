package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueSet
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSupplierValue

class SupplierValueMapper : Mapper {
    override fun map(from: Any): NonCatalogSupplierValue {
        // Anything but a SchemaValueSet throws ClassCastException.
        val source = from as SchemaValueSet
        // Positions are fixed: 0 search term, 1 option id, 2 value, 3 upGateway, 4 country, 5
        // phone, 6 email, 7 fax. Missing positions become empty strings.
        val searchTerm = source.schemaValues.getOrNull(0)?.schemaValue ?: ""
        val value = source.schemaValues.getOrNull(1)?.schemaValue ?: ""
        return NonCatalogSupplierValue(
            id = NonCatalogSchemaValueId(
                optionId = value,
                searchTerm = searchTerm,
            ),
            value = source.schemaValues.getOrNull(2)?.schemaValue ?: "",
            upGateway = source.schemaValues.getOrNull(3)?.schemaValue ?: "",
            fax = source.schemaValues.getOrNull(7)?.schemaValue ?: "",
            email = source.schemaValues.getOrNull(6)?.schemaValue ?: "",
            phone = source.schemaValues.getOrNull(5)?.schemaValue ?: "",
            country = source.schemaValues.getOrNull(4)?.schemaValue ?: "",
        )
    }
}
