package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import entity.JsonWriter
import entity.Property
import app.json.EpochDefaults
import util.toJsonString

/** HoldTillDate entity. */
class HoldTillDate(isFromDelta: Boolean): Entity(isFromDelta, EntityTables.holdTillDate, null), Parcelable {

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
        // A null result becomes the text "null", so HoldTillDateCreator always reads exactly one
        // string.
        val ret = if (jsonElement == null) "null" else jsonElement.toJsonString()
        out.writeString(ret)

    }

    companion object {
        /** Properties that are looked up without keeping a field.*/
        init {
            // Results are discarded. Blocks and fields run top to bottom, so these lookups come
            // before Value and HeaderFields comes last.
            EntityTables.holdTillDate.getProperty("HoldTillDateId")
            EntityTables.holdTillDate.getProperty("BaseId")
        }

        /**
         * Volatile, so a reassigned Property is visible to all threads.
         */
        @JvmField
        @Volatile
        var value: Property = EntityTables.holdTillDate.getProperty("Value")

        @JvmField
        @Volatile
        var isEditable: Property = EntityTables.holdTillDate.getProperty("IsEditable")

        @JvmField
        @Volatile
        var isHidden: Property = EntityTables.holdTillDate.getProperty("IsHidden")

        init {
            EntityTables.holdTillDate.getProperty("HeaderFields")
        }

        @JvmField
        val CREATOR: HoldTillDateCreator = HoldTillDateCreator()
    }
}
