package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.MetadataType
import com.sap.ariba.ibx.schema.FieldSchema
import com.sap.ariba.ibx.schema.FieldSetSchema
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stored field sets (as the metadata step writes them) read back as the metadata the forms show. */
class DtoMapperTest {

    private fun field(name: String, type: CustomFieldType = CustomFieldType.FreeText) =
        FieldSchema(name, "$name label", required = true, forceRefresh = false, readOnly = true, type = type)

    private val stored = listOf(
        FieldSetSchema("headerFields", listOf(field("Name"))),
        FieldSetSchema("lineItemFields", listOf(field("Quantity"))),
        FieldSetSchema("shippingFields", listOf(field("ShipTo", CustomFieldType.PickList))),
        FieldSetSchema("accountingDetailFields", listOf(field("CostCenter", CustomFieldType.Chooser))),
    )

    @Test
    fun eachMapperReadsItsOwnGroupsAndTagsThem() {
        assertEquals(
            listOf(FieldMetadata(CustomFieldType.Chooser, "CostCenter label", "CostCenter", true, false, true, MetadataType.AccountingDetails)),
            DtoMapper(2).mapList(stored),
        )
        // The line mapper joins the line-item and shipping sets; a group that was not stored gives no fields.
        assertEquals(
            listOf("Quantity" to MetadataType.LineItem, "ShipTo" to MetadataType.LineItem),
            DtoMapper(13).mapList(stored).map { (it as FieldMetadata).fieldName to it.metadataType },
        )
        assertEquals(emptyList<Any>(), DtoMapper(3).mapList(stored))
    }
}
