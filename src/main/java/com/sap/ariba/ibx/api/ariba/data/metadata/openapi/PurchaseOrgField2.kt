package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.EntityType
import entity.JsonWriter
import app.json.EpochDefaults
import odata.support.ExtendedIntArray
import util.toJsonString

/** PurchaseOrgField entity. */
class PurchaseOrgField2(isFromDelta: Boolean, type: EntityType, flags: ExtendedIntArray): Entity(isFromDelta, type,
                                                                                                 flags), Parcelable {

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
        // A null result is written as "null", so PurchaseOrgFieldCreator2 always finds exactly one
        // string to read.
        val ret = if (jsonElement == null) "null" else jsonElement.toJsonString()
        out.writeString(ret)

    }

    companion object {
        /** Properties that are looked up without keeping a field.*/
        init {
            // Each lookup's result is discarded. They run once, in this order, when the companion
            // is first initialized.
            EntityTables.purchaseOrg.getProperty("PurchaseOrgId")
            EntityTables.purchaseOrg.getProperty("BaseId")
            EntityTables.purchaseOrg.getProperty("Value")
            EntityTables.purchaseOrg.getProperty("IsEditable")
            EntityTables.purchaseOrg.getProperty("IsHidden")
            EntityTables.purchaseOrg.getProperty("LineItemFields")
        }

        @JvmField
        val CREATOR: PurchaseOrgFieldCreator2 = PurchaseOrgFieldCreator2()
    }
}
