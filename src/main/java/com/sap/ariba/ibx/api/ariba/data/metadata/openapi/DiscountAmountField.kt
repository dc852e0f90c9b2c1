package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.EntityType
import odata.query.JsonWriter
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * The type and extra values are supplied by the caller, so any EntityType passed in reaches Entity
 * unchanged.
 */
class DiscountAmountField (generated: Boolean, entityType : EntityType?, extraValues: ExtendedIntArray?)  : Entity(generated, entityType, extraValues), Parcelable {
    companion object {
        @JvmField
        val CREATOR = DiscountAmountFieldCreator()

        /**
         * Nine properties, including Requisition, are registered on discountAmount when the
         * companion loads. None keeps a handle here.
         */
        init {
            EntityTables.discountAmount.createProperty("DiscountAmountId")
            EntityTables.discountAmount.createProperty("Amount")
            EntityTables.discountAmount.createProperty("Currency")
            EntityTables.discountAmount.createProperty("CurrencyScale")
            EntityTables.discountAmount.createProperty("CurrencySymbol")
            EntityTables.discountAmount.createProperty("IsEditable")
            EntityTables.discountAmount.createProperty("IsHidden")
            EntityTables.discountAmount.createProperty("LineItemFields")
            EntityTables.discountAmount.createProperty("Requisition")
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.defaults
        val context = JsonWriter(JsonWriter.DEFAULT_STATE)
        context.documentSize = 400
        context.flags = 6184
        val json = G4_2.k(this, context)
        // Written as one string and read back by the single readString in
        // DiscountAmountFieldCreator. A null result becomes "null".
        out.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun isParcelable(): Boolean {
        return true
    }
}
