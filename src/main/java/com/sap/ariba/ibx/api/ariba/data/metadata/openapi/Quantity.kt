/*
 * Models a quantity entity that always uses EntityTables.quantity and null flags in the Entity
 * base class. The companion keeps static handles for Value, IsEditable and IsHidden and looks up
 * QuantityId and LineItemFields only for their effect at load time. writeToParcel writes one JSON
 * string, which QuantityCreator, held in CREATOR, reads back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity

/** Quantity entity. */
class Quantity(isFromDelta: Boolean): Entity(isFromDelta, EntityTables.quantity, null), Parcelable {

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
        // One string per entity; QuantityCreator must read exactly one to keep the parcel position
        // aligned.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        /** Properties that are looked up without keeping a field.*/
        init {
            // Runs first when the companion loads, before the field initializers below, and drops
            // the handle.
            EntityTables.quantity.getProperty("QuantityId")
        }

        @JvmField
        @Volatile
        var value: Property2 = EntityTables.quantity.getProperty("Value")

        @JvmField
        @Volatile
        var isEditable: Property2 = EntityTables.quantity.getProperty("IsEditable")

        @JvmField
        @Volatile
        var isHidden: Property2 = EntityTables.quantity.getProperty("IsHidden")

        init {
            // Runs after the three field initializers above because companion initializers follow
            // source order.
            EntityTables.quantity.getProperty("LineItemFields")
        }

        @JvmField
        val CREATOR: QuantityCreator = QuantityCreator()
    }
}
