/*
 * Checks that entities written to an Android Parcel come back with their values and as their own
 * class. The throughParcel helper writes an entity's body, rewinds the parcel and rebuilds the
 * entity with a given Creator. The last test instead uses writeParcelable and readParcelable,
 * which pick the Creator from the class written into the parcel, and checks every entity type of
 * the requisition service.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.EntityFactory
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionMetadataRegistry
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionUIServiceEntitySets
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.UnitOfMeasure as RequisitionUnitOfMeasure
import odata.query.EntityType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntityParcelTest {
    @Test
    fun entityComesBackFromItsParcelThroughItsCreator() {
        // One string and one boolean property are set, so both kinds of value are carried through
        // the parcel.
        val unit = UnitOfMeasure(true)
        unit.setPropertyValue(UnitOfMeasure.value, StringValues.of("EA"))
        unit.setPropertyValue(UnitOfMeasure.isEditable, BooleanValues.of(true))

        // The Creator casts what the reader builds, so a generic entity would fail here.
        val read = throughParcel(unit, UnitOfMeasure.CREATOR)!!

        assertEquals("EA", StringValues.valueOfNullable(read.getValue(UnitOfMeasure.value)))
        assertTrue(BooleanValues.valueOrFalse(read.getValue(UnitOfMeasure.isEditable)))
    }

    @Test
    fun requisitionServiceEntityComesBackThroughItsCreator() {
        val type = RequisitionUIServiceEntitySets.unitOfMeasures
        // The property is looked up by name from the entity set's type, not taken from a static
        // field of the class.
        val unit = RequisitionUnitOfMeasure(true, type, null)
        unit.setPropertyValue(type.getProperty("IsoCode"), StringValues.of("PCE"))

        val read = throughParcel(unit, RequisitionUnitOfMeasure.CREATOR)

        assertEquals("PCE", StringValues.valueOfNullable(read.getValue(type.getProperty("IsoCode"))))
    }

    @Test
    fun supplierFieldComesBackAsItsOwnClass() {
        // Reading through PurchaseOrgField.CREATOR only works if the rebuilt entity is a
        // PurchaseOrgField, so this test also checks the class.
        val supplier = PurchaseOrgField(true)
        supplier.setPropertyValue(PurchaseOrgField.valueKey, StringValues.of("S-100"))

        val read = throughParcel(supplier, PurchaseOrgField.CREATOR)!!

        assertEquals("S-100", StringValues.valueOfNullable(read.getValue(PurchaseOrgField.valueKey)))
    }

    @Test
    fun everyRequisitionServiceEntityComesBackFromItsParcelAsItsOwnClass() {
        // The metadata is read before the entity sets are walked; its value is unused here.
        RequisitionMetadataRegistry.metadata
        // Reflection reads every public field of the class as a static field (get with null). A
        // value that is not an EntityType is dropped by the safe cast.
        for (type in RequisitionUIServiceEntitySets::class.java.fields.mapNotNull { it.get(null) as? EntityType }) {
            val entity = EntityFactory.create(type) as Parcelable
            val parcel = Parcel.obtain()
            // writeParcelable writes the class name ahead of the body, and readParcelable uses
            // that name and the given class loader to find the Creator. The type name is the
            // assertion message, so a failure names its type.
            parcel.writeParcelable(entity, 0)
            parcel.setDataPosition(0)
            assertEquals(type.name, entity.javaClass, parcel.readParcelable<Parcelable>(entity.javaClass.classLoader)?.javaClass)
            parcel.recycle()
        }
    }

    /** Writes [entity] to a parcel and reads it back through [creator]. */
    private fun <T> throughParcel(entity: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        entity.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so the read must start again from
        // zero.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the Creator has returned, and the rebuilt entity is
        // then handed back.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }
}
