/*
 * An Entity backed by the splitAmount table that can be written to a Parcel. writeToParcel stores
 * the whole entity as one JSON text string, which SplitAmountCreator parses back. Unlike
 * EnergyConsumption and Packaging, its companion keeps no property handles.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class SplitAmount(flag: Boolean, entityType: EntityType, values: ExtendedIntArray?) :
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
        /**
         * The platform finds the creator through this static field when rebuilding a SplitAmount.
         */
        @JvmField
        val CREATOR: SplitAmountCreator = SplitAmountCreator()

        init {
            // Each lookup runs once, when the class is first initialised, and its result is not
            // stored.
            EntityTables.splitAmount.getProperty("SplitAmountId")
            EntityTables.splitAmount.getProperty("Amount")
            EntityTables.splitAmount.getProperty("Currency")
            EntityTables.splitAmount.getProperty("CurrencyScale")
            EntityTables.splitAmount.getProperty("CurrencySymbol")
            EntityTables.splitAmount.getProperty("IsEditable")
            EntityTables.splitAmount.getProperty("IsHidden")
            EntityTables.splitAmount.getProperty("SplitAccountingValue")
        }
    }
}
