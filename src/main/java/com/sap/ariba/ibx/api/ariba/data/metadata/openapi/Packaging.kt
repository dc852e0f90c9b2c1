package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import json.JsonDefaults
import odata.query.Entity
import odata.query.EntityType
import query.JsonWriter
import query.StringProperty
import odata.support.ExtendedIntArray
import odata.support.StringUtils

class Packaging(flag: Boolean, entityType: EntityType, values: ExtendedIntArray) :
    Entity(flag, entityType, values), Parcelable {
    /**
     * Zero: the parcelled form is a single string and holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    /**
     * The entity crosses the parcel as one JSON string, which PackagingCreator reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val defaults = JsonDefaults.instance
        val writer = JsonWriter(JsonWriter.DEFAULT_OPTIONS)
        writer.limit = 400
        writer.flags = 6184
        val element = G4_2.k(this, writer)
        // A null element is written as the text "null", not as a null string.
        dest.writeString(if (element == null) "null" else StringUtils.toJsonString(element))
    }

    companion object {
        @JvmField
        val CREATOR: PackagingCreator = PackagingCreator()

        @JvmField
        @Volatile
        var Value: StringProperty? = null

        @JvmField
        @Volatile
        var UnitOfMeasure: StringProperty? = null

        @JvmField
        @Volatile
        var Description: StringProperty? = null

        init {
            EntityTables.packaging.property("PackagingId")
            Value = EntityTables.packaging.property("Value")
            UnitOfMeasure = EntityTables.packaging.property("UnitOfMeasure")
            Description = EntityTables.packaging.property("Description")
            EntityTables.packaging.property("Product")
        }
    }
}
