/*
 * Models a purchase-org field entity on the Entity base class, with its type and flags taken from
 * the caller. The companion keeps no property handles: it looks up all six names in
 * EntityTables.purchaseOrg once at load time and drops the results. writeToParcel stores one JSON
 * string, which PurchaseOrgFieldCreator2, reached through CREATOR, reads back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

/** PurchaseOrgField entity. */
class PurchaseOrgField2(isFromDelta: Boolean, type: EntityType, flags: ExtendedIntArray?): Entity(isFromDelta, type,
                                                                                                 flags), Parcelable {

    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /** Writes this entity to the parcel as a JSON string.*/
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The writer is set up fresh on each call, so settings never carry over between parcels.
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        // Writes exactly one string; PurchaseOrgFieldCreator2 reads exactly one, so any extra data
        // written here would also need a read there.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        /** Properties that are looked up without keeping a field.*/
        init {
            // Runs once, in the listed order, when the companion is first used.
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
