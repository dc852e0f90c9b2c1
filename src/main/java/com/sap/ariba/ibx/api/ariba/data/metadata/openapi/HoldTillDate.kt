/*
 * Models the hold-till-date entity. Unlike the caller-typed entities, it always passes
 * EntityTables.holdTillDate and null flags to the Entity base class. The companion keeps handles
 * for Value, IsEditable and IsHidden as static fields and looks up the other names only at load
 * time. writeToParcel stores a single JSON string, which HoldTillDateCreator reads back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity

/** HoldTillDate entity. */
class HoldTillDate(isFromDelta: Boolean): Entity(isFromDelta, EntityTables.holdTillDate, null), Parcelable {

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
        // One string is written, and HoldTillDateCreator reads exactly one, so the two must change
        // together.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        /** Properties that are looked up without keeping a field.*/
        init {
            // Runs when the companion first loads, before the three field initializers, because
            // companion initializers follow source order; the results are dropped.
            EntityTables.holdTillDate.getProperty("HoldTillDateId")
            EntityTables.holdTillDate.getProperty("BaseId")
        }

        @JvmField
        @Volatile
        var value: Property2 = EntityTables.holdTillDate.getProperty("Value")

        @JvmField
        @Volatile
        var isEditable: Property2 = EntityTables.holdTillDate.getProperty("IsEditable")

        @JvmField
        @Volatile
        var isHidden: Property2 = EntityTables.holdTillDate.getProperty("IsHidden")

        init {
            // Runs after the three field lookups above, keeping the lookups in the order the names
            // are listed.
            EntityTables.holdTillDate.getProperty("HeaderFields")
        }

        @JvmField
        val CREATOR: HoldTillDateCreator = HoldTillDateCreator()
    }
}
