/*
 * Parcelable entity for the discountAmount table; its constructor forwards the generated flag, the
 * entity type and the extra values to Entity as given. The companion's init looks up the nine
 * discountAmount properties, from DiscountAmountId to Requisition, when the class is first
 * initialized. writeToParcel sends the entity as one JSON string, which DiscountAmountFieldCreator
 * parses back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class DiscountAmountField (generated: Boolean, entityType : EntityType?, extraValues: ExtendedIntArray?)  : Entity(generated, entityType, extraValues), Parcelable {
    companion object {
        @JvmField
        val CREATOR = DiscountAmountFieldCreator()

        /**
         * The lookups run once, during class initialization, before any CREATOR access completes.
         */
        init {
            EntityTables.discountAmount.getProperty("DiscountAmountId")
            EntityTables.discountAmount.getProperty("Amount")
            EntityTables.discountAmount.getProperty("Currency")
            EntityTables.discountAmount.getProperty("CurrencyScale")
            EntityTables.discountAmount.getProperty("CurrencySymbol")
            EntityTables.discountAmount.getProperty("IsEditable")
            EntityTables.discountAmount.getProperty("IsHidden")
            EntityTables.discountAmount.getProperty("LineItemFields")
            EntityTables.discountAmount.getProperty("Requisition")
        }
    }

    /**
     * The writer is always set to a document size of 400 and the same flags value used by every
     * writeToParcel in these entity classes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }
}
