/*
 * Defines the entity class for the chargeTypesValueList entity set and makes it Parcelable by
 * writing itself out as one JSON string. The CREATOR it exposes, a RequisitionChargeCreator, reads
 * that string back by parsing it against the same set. When the class is initialized, the
 * companion runs getProperty on the set for each listed column.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues

import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class RequisitionCharge constructor(
    flagH: Boolean,
    type: EntityType,
    values: ExtendedIntArray?
) : Entity(flagH, type, values), Parcelable {

    override fun isGenerated(): Boolean = true

    companion object {
        @JvmField val CREATOR = RequisitionChargeCreator()
        init {
            RequisitionUIServiceEntitySets.chargeTypesValueList.getProperty("ChargeType")
            RequisitionUIServiceEntitySets.chargeTypesValueList.getProperty("ChargeTypeOID")
            RequisitionUIServiceEntitySets.chargeTypesValueList.getProperty("ChargeTypeName")
            RequisitionUIServiceEntitySets.chargeTypesValueList.getProperty("Description")
            RequisitionUIServiceEntitySets.chargeTypesValueList.getProperty("ANChargeName")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The entity is parcelled as its JSON text
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new writer is built on every call, so settings made here never carry over between
        // entities. documentSize and flags are set before toText runs.
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        dest.writeString(JsonValues.toText(this, writer))
    }
}
