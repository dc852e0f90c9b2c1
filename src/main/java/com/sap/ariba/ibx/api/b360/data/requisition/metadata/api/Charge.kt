package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.DataContext
import odata.query.DateTimeValue
import odata.query.Entity
import odata.query.EntityType
import odata.query.JsonDataContext
import odata.support.ExtendedIntArray
import odata.support.StringUtils
import app.json.EpochDefaults
import app.json.JsonElement

/**
 * Charge entity that is parcelled as one JSON text string, read back by ChargeCreator.
 */
class Charge internal constructor(generated: Boolean, entityType: EntityType, indexes: ExtendedIntArray) : Entity(generated, entityType, indexes), Parcelable {
    /**
     * Writes exactly one string, so the reader reads exactly one back. Writes and reads must stay
     * in the same number and order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val epoch: DateTimeValue = EpochDefaults.epoch
        val context: DataContext = JsonDataContext(JsonDataContext.DEFAULT)
        context.version = 400
        context.flags = 6184
        val json: JsonElement? = G4_2.k(this, context)
        // A missing JSON value is written as the text null, not as a null string.
        out.writeString(if (json == null) "null" else StringUtils.toText(json))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    companion object {
        @JvmField val CREATOR = ChargeCreator()

        // Looks up the entity set's properties once when the class loads.
        init {
            // Eight lookups by exact string, so case matters. chargeCurrency_code and
            // isTaxApplicable start lower case, while ChargeType and Description start upper case.
            RequisitionUIServiceEntitySets.chargeDetail.property("ID")
            RequisitionUIServiceEntitySets.chargeDetail.property("chargeCurrency_code")
            RequisitionUIServiceEntitySets.chargeDetail.property("userCurrency_code")
            RequisitionUIServiceEntitySets.chargeDetail.property("ChargeType")
            RequisitionUIServiceEntitySets.chargeDetail.property("Description")
            RequisitionUIServiceEntitySets.chargeDetail.property("isTaxApplicable")
            RequisitionUIServiceEntitySets.chargeDetail.property("TotalChargeAmount")
            RequisitionUIServiceEntitySets.chargeDetail.property("TotalChargeAmountInUserCurrency")
        }
    }
}
