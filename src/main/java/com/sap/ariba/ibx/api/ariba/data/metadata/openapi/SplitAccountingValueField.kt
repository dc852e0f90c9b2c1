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
 * Caller-supplied type and extra values. Its properties are registered on the splitAccountingValue
 * table.
 */
class SplitAccountingValueField (generated: Boolean, entityType : EntityType?, extraValues: ExtendedIntArray?)  : Entity(generated, entityType, extraValues), Parcelable {
    companion object {
        @JvmField
        val CREATOR = SplitAccountingValueFieldCreator()

        /**
         * Registered once on companion load. No handles are kept here for Percentage, SplitAmount
         * or the other properties.
         */
        init {
            EntityTables.splitAccountingValue.createProperty("SplitAccountingValueId")
            EntityTables.splitAccountingValue.createProperty("IsEditable")
            EntityTables.splitAccountingValue.createProperty("Percentage")
            EntityTables.splitAccountingValue.createProperty("SplitAmount")
            EntityTables.splitAccountingValue.createProperty("AccountingDetailFields")
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.defaults
        val context = JsonWriter(JsonWriter.DEFAULT_STATE)
        context.documentSize = 400
        context.flags = 6184
        val json = G4_2.k(this, context)
        // One string per entity. A null result becomes the text "null".
        out.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun isParcelable(): Boolean {
        return true
    }
}
