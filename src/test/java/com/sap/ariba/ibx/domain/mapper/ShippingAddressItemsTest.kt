/*
 * Checks DtoMapper.toShippingAddressItems, which takes the requisition field schemas and the ad
 * hoc addresses and gives one ShippingAddressItem per address. The first of an address's
 * positional values is its id. The schema's field-name list decides which later value is the
 * UniqueName. The address's own name, lines and city fields fill the rest of the row. Private
 * helpers build the OData entities the service would send, each with one string property set.
 */
package com.sap.ariba.ibx.domain.mapper

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntityTables
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldNameSchema
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet
import odata.query.Entity
import odata.query.EntityCollection
import odata.query.Property2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ship-to picker's ad hoc addresses, read from the service, become the rows the address screen lists. */
@RunWith(RobolectricTestRunner::class)
class ShippingAddressItemsTest {
    /** A navigation collection of [property] holding [items]. */
    private fun listOf(property: Property2, vararg items: Entity) =
        EntityCollection(items.size).apply { setElementType(property.type); items.forEach { add(it) } }

    /**
     * A field-name entry that carries only its name, used as one element of a schema's field-name
     * collection.
     */
    private fun field(name: String) = FieldNameSchema(true, EntityTables.fieldName, null).apply {
        setPropertyValue(FieldNameSchema.fieldNameKey, StringValues.of(name))
    }

    /**
     * One positional value of an address; the order in which these are added to the collection is
     * the order the mapper indexes them in.
     */
    private fun value(text: String) = AdHocAddress2(true, EntityTables.adHocAddressValue, null).apply {
        setPropertyValue(AdHocAddress2.valueKey, StringValues.of(text))
    }

    @Test
    fun eachAddressIsOneChooserRowWithItsIdFirst() {
        // The schema lists Name and then UniqueName, so UniqueName is at index 1 of the field
        // list.
        val schema = FieldSet(true, EntityTables.requisitionSchema, null).apply {
            setPropertyValue(FieldSet.fieldNameSet, listOf(FieldSet.fieldNameSet, field("Name"), field("UniqueName")))
        }
        val address = AdHocAddress(true).apply {
            setPropertyValue(AdHocAddress.nameField, StringValues.of("Home office"))
            setPropertyValue(AdHocAddress.linesField, StringValues.of("1 Main Street"))
            setPropertyValue(AdHocAddress.cityField, StringValues.of("Springfield"))
            // By index, the values are 0 for the id A-1, 1 for the name and 2 for ADH-7, the
            // unique name at UniqueName's schema index 1 plus one.
            setPropertyValue(AdHocAddress.adHocAddressValueSetField, listOf(AdHocAddress.adHocAddressValueSetField, value("A-1"), value("Home office"), value("ADH-7")))
        }

        // The full name keeps these calls apart from the private listOf helper; single() also
        // checks that one address gives exactly one row.
        val item = DtoMapper.toShippingAddressItems(kotlin.collections.listOf(schema), kotlin.collections.listOf(address)).single()

        assertEquals("A-1", item.id)
        // UniqueName is the schema's second field: the value after the id and the name.
        assertEquals("ADH-7", item.uniqueName)
        assertEquals("Home office", item.name)
        assertEquals("1 Main Street", item.street)
        assertEquals("Springfield", item.city)
        assertTrue(item.isAdHocAddress)
    }

    @Test
    fun withoutAUniqueNameFieldTheAddressHasNoUniqueName() {
        // This address has no name, lines or city, only two values.
        val address = AdHocAddress(true).apply {
            setPropertyValue(AdHocAddress.adHocAddressValueSetField, listOf(AdHocAddress.adHocAddressValueSetField, value("A-2"), value("x")))
        }

        // With an empty schema list there is no field list in which to find UniqueName.
        val item = DtoMapper.toShippingAddressItems(emptyList(), kotlin.collections.listOf(address)).single()

        assertEquals("A-2", item.id)
        // The second value x is not taken as the unique name; without the field the result is an
        // empty string.
        assertEquals("", item.uniqueName)
    }
}
