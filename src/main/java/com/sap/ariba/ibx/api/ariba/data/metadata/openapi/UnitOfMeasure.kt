/*
 * Models a unit-of-measure entity that always uses EntityTables.unitOfMeasure and null flags in
 * the Entity base class. The companion keeps static handles for BaseId, Value, IsEditable and
 * IsHidden and only looks up UnitOfMeasureId and LineItemFields, all in source order when it first
 * loads. writeToParcel stores one JSON string, which UnitOfMeasureCreator2, held in CREATOR, reads
 * back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity

/** UnitOfMeasure entity. */
class UnitOfMeasure(isFromDelta: Boolean): Entity(isFromDelta, EntityTables.unitOfMeasure, null), Parcelable {

    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /** Writes this entity to the parcel as a JSON string.*/
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        // One string per entity, so UnitOfMeasureCreator2 must read exactly one.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        /** Properties that are looked up without keeping a field.*/
        init {
            // First lookup when the companion loads, before the four field initializers; the
            // handle is dropped.
            EntityTables.unitOfMeasure.getProperty("UnitOfMeasureId")
        }

        @JvmField
        @Volatile
        var baseId: Property2 = EntityTables.unitOfMeasure.getProperty("BaseId")

        @JvmField
        @Volatile
        var value: Property2 = EntityTables.unitOfMeasure.getProperty("Value")

        @JvmField
        @Volatile
        var isEditable: Property2 = EntityTables.unitOfMeasure.getProperty("IsEditable")

        @JvmField
        @Volatile
        var isHidden: Property2 = EntityTables.unitOfMeasure.getProperty("IsHidden")

        init {
            // Runs last among the lookups, after the four fields above.
            EntityTables.unitOfMeasure.getProperty("LineItemFields")
        }

        @JvmField
        val CREATOR: UnitOfMeasureCreator2 = UnitOfMeasureCreator2()
    }
}
