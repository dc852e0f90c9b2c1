/*
 * Models a total-cost entity whose type and flags come from the caller. The companion keeps static
 * handles for Amount and CurrencySymbol from EntityTables.totalCost and only looks up the other
 * names, all in source order when it first loads. writeToParcel turns the entity into a single
 * JSON string, which TotalCostCreator, held in CREATOR, reads back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

/** TotalCost entity. */
class TotalCost(isFromDelta: Boolean, type: EntityType, flags: ExtendedIntArray?): Entity(isFromDelta, type,
                                                                                         flags), Parcelable {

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
        // Writes exactly one string, matching the single read in TotalCostCreator.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        /** Properties that are looked up without keeping a field.*/
        init {
            // Runs first on companion load; the handle is dropped.
            EntityTables.totalCost.getProperty("TotalCostId")
        }

        @JvmField
        @Volatile
        var amount: Property2 = EntityTables.totalCost.getProperty("Amount")

        init {
            // Runs between the amount and currencySymbol initializers, keeping the listed order.
            EntityTables.totalCost.getProperty("Currency")
            EntityTables.totalCost.getProperty("CurrencyScale")
        }

        @JvmField
        @Volatile
        var currencySymbol: Property2 = EntityTables.totalCost.getProperty("CurrencySymbol")

        init {
            // The final lookups, run after both field initializers above.
            EntityTables.totalCost.getProperty("IsEditable")
            EntityTables.totalCost.getProperty("IsHidden")
            EntityTables.totalCost.getProperty("Requisition")
        }

        /**
         * Static CREATOR field that Android uses to rebuild a TotalCost from a parcel.
         */
        @JvmField
        val CREATOR: TotalCostCreator = TotalCostCreator()
    }
}
