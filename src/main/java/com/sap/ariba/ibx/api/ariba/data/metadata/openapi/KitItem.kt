/*
 * Represents one item within a kit, an Entity whose type and declared properties come from the
 * caller, and carries it through a Parcel as JSON text that KitItemCreator reads back. The
 * companion resolves handles against EntityTables.kitItem when first used, and getUnitPrice reads
 * its typed value through the unitPrice handle.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray
import odata.support.StringUtils

class KitItem

constructor(

    isGenerated: Boolean, entityType: EntityType, declaredProperties: ExtendedIntArray?

) : Entity(isGenerated, entityType, declaredProperties), Parcelable {

    // Returns null when no unit price is stored, and returns the stored value when it is a
    // UnitPrice. Any other type throws the exception built by StringUtils.castException, naming
    // the expected class. For example, a stored String makes this throw instead of returning.
    fun getUnitPrice(): UnitPrice? {
        val value = getPropertyValue(unitPrice) ?: return null
        if (value !is UnitPrice) {
            throw StringUtils.castException(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UnitPrice")
        }
        return value
    }

    // Returns true for every instance.
    override fun isGenerated(): Boolean {
        return true
    }

    // Emits one JSON string, and KitItemCreator reads exactly that string back.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = KitItemCreator()

        @Volatile
        @JvmField
        var description: Property2

        @Volatile
        @JvmField
        var quantity: Property2

        @Volatile
        @JvmField
        var required: Property2

        @Volatile
        @JvmField
        var thumbnailUrl: Property2

        @Volatile
        @JvmField
        var itemKey: Property2

        @Volatile
        @JvmField
        var unitPrice: Property2

        /**
         * Executes on first companion use and assigns all six stored handles, including unitPrice,
         * which getUnitPrice reads.
         */
        init {
            EntityTables.kitItem.getProperty("KitItemId")
            EntityTables.kitItem.getProperty("SupplierPartId")
            description = EntityTables.kitItem.getProperty("Description")
            EntityTables.kitItem.getProperty("KitSupplier")
            quantity = EntityTables.kitItem.getProperty("Quantity")
            EntityTables.kitItem.getProperty("KitPartId")
            required = EntityTables.kitItem.getProperty("Required")
            thumbnailUrl = EntityTables.kitItem.getProperty("ThumbnailURL")
            itemKey = EntityTables.kitItem.getProperty("ItemKey")
            unitPrice = EntityTables.kitItem.getProperty("UnitPrice")
            EntityTables.kitItem.getProperty("KitDetail")
        }
    }
}
