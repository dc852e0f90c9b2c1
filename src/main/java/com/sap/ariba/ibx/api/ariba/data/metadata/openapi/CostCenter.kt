/*
 * Represents a cost-center entity, with the type and declared properties taken from the caller,
 * and sends it across a Parcel as JSON text read back by CostCenterCreator. The companion keeps
 * one handle, value, resolved against EntityTables.costCenter when the companion is first
 * initialized.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray

class CostCenter

constructor(

    isGenerated: Boolean, entityType: EntityType, declaredProperties: ExtendedIntArray?

) : Entity(isGenerated, entityType, declaredProperties), Parcelable {

    // True for every instance, independent of the constructor argument.
    override fun isGenerated(): Boolean {
        return true
    }

    // Produces one string, and CostCenterCreator reads exactly one string back, so the two must
    // match.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = CostCenterCreator()

        @Volatile
        @JvmField
        var value: Property2

        /**
         * Runs once on first use. Only the Value lookup is stored, in value.
         */
        init {
            EntityTables.costCenter.getProperty("CostCenterId")
            EntityTables.costCenter.getProperty("BaseId")
            value = EntityTables.costCenter.getProperty("Value")
            EntityTables.costCenter.getProperty("IsEditable")
            EntityTables.costCenter.getProperty("IsHidden")
            EntityTables.costCenter.getProperty("AccountingDetailFields")
        }
    }
}
