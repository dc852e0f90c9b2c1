/*
 * Charge is an Entity that Android can pass in a Parcel by turning it into one text string.
 * writeToParcel renders the entity with JsonValues.toText, and ChargeCreator, held as CREATOR,
 * parses that string back against the chargeDetail entity set. The companion's init runs while the
 * class initializes, so the chargeDetail property lookups happen once, before CREATOR is first
 * read.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class Charge internal constructor(generated: Boolean, entityType: EntityType, indexes: ExtendedIntArray?) : Entity(generated, entityType, indexes), Parcelable {
    /**
     * Writes exactly one string. ChargeCreator.createFromParcel reads exactly one, so a write
     * added here needs a matching read there, in the same order.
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

    /**
     * Returns true whatever value was passed as generated to the constructor.
     */
    override fun isGenerated(): Boolean {
        return true
    }

    companion object {
        @JvmField val CREATOR = ChargeCreator()

        // Looks up the entity set's properties once when the class loads.
        init {
            RequisitionUIServiceEntitySets.chargeDetail.getProperty("ID")
            RequisitionUIServiceEntitySets.chargeDetail.getProperty("chargeCurrency_code")
            RequisitionUIServiceEntitySets.chargeDetail.getProperty("userCurrency_code")
            RequisitionUIServiceEntitySets.chargeDetail.getProperty("ChargeType")
            RequisitionUIServiceEntitySets.chargeDetail.getProperty("Description")
            RequisitionUIServiceEntitySets.chargeDetail.getProperty("isTaxApplicable")
            RequisitionUIServiceEntitySets.chargeDetail.getProperty("TotalChargeAmount")
            RequisitionUIServiceEntitySets.chargeDetail.getProperty("TotalChargeAmountInUserCurrency")
        }
    }
}
