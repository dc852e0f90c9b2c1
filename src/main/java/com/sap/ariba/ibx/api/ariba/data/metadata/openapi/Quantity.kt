package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import entity.JsonWriter
import entity.Property
import app.json.EpochDefaults
import util.toJsonString

/** Quantity entity. */
class Quantity(isFromDelta: Boolean): Entity(isFromDelta, EntityTables.quantity, null), Parcelable {

    override fun isGenerated(): Boolean {
        return true
    }

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /** Writes this entity to the parcel as a JSON string.*/
    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaultDate = EpochDefaults.epochDateTime
        val writer = JsonWriter(JsonWriter.defaultOptions)
        writer.documentSize = 400
        writer.flags = 6184
        val jsonElement = G4_2.k(this, writer)
        // A null result is written as "null", keeping one string per entity for QuantityCreator.
        val ret = if (jsonElement == null) "null" else jsonElement.toJsonString()
        out.writeString(ret)

    }

    companion object {
        /** Properties that are looked up without keeping a field.*/
        init {
            // The result is discarded. The order is QuantityId, then Value, IsEditable and
            // IsHidden, then LineItemFields, as blocks and fields run top to bottom.
            EntityTables.quantity.getProperty("QuantityId")
        }

        /**
         * Volatile, so a reassigned Property is seen by every thread.
         */
        @JvmField
        @Volatile
        var value: Property = EntityTables.quantity.getProperty("Value")

        @JvmField
        @Volatile
        var isEditable: Property = EntityTables.quantity.getProperty("IsEditable")

        @JvmField
        @Volatile
        var isHidden: Property = EntityTables.quantity.getProperty("IsHidden")

        init {
            EntityTables.quantity.getProperty("LineItemFields")
        }

        @JvmField
        val CREATOR: QuantityCreator = QuantityCreator()
    }
}
