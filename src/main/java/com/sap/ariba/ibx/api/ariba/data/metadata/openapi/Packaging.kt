/*
 * An Entity backed by the packaging table that is passed between components as a Parcel.
 * writeToParcel serialises it into one JSON text string with a JsonWriter on fixed settings, and
 * PackagingCreator parses that string back, so the two must agree on the format. Property handles
 * are resolved in the companion once, at class initialisation.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.query.Property2
import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class Packaging(flag: Boolean, entityType: EntityType, values: ExtendedIntArray?) :
    Entity(flag, entityType, values), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        dest.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR: PackagingCreator = PackagingCreator()

        @JvmField
        @Volatile
        var Value: Property2? = null

        @JvmField
        @Volatile
        var UnitOfMeasure: Property2? = null

        @JvmField
        @Volatile
        var Description: Property2? = null

        init {
            EntityTables.packaging.getProperty("PackagingId")
            Value = EntityTables.packaging.getProperty("Value")
            UnitOfMeasure = EntityTables.packaging.getProperty("UnitOfMeasure")
            Description = EntityTables.packaging.getProperty("Description")
            EntityTables.packaging.getProperty("Product")
        }
    }
}
