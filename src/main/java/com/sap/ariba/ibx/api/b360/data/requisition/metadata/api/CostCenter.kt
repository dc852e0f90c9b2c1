package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import app.json.JsonElement
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.DataContext
import odata.query.DateTimeValue
import odata.query.Entity
import odata.query.EntityType
import odata.query.JsonDataContext
import odata.query.Property2
import odata.support.ExtendedIntArray
import odata.support.StringUtils

class CostCenter internal constructor(
    generated: Boolean,
    entityType: EntityType,
    indexes: ExtendedIntArray
) : Entity(generated, entityType, indexes), Parcelable {
    /**
     * Writes exactly one string and nothing else, so CostCenter's reader has to read exactly one
     * string back. Any extra write here needs a matching read, in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val epoch: DateTimeValue = EpochDefaults.epoch
        val context: DataContext = JsonDataContext(JsonDataContext.DEFAULT)
        context.version = 400
        context.flags = 6184
        val json: JsonElement? = G4_2.k(this, context)
        // A null JSON result is written as the text null, never as a null string, so the reading
        // side always gets a non-null value.
        out.writeString(if (json == null) "null" else StringUtils.toText(json))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    companion object {
        @JvmField val CREATOR = ObjectInfoCreator()
        @JvmField @Volatile var costCenterKey: Property2 = RequisitionUIServiceEntitySets.billingDetails.property("CostCenter")
        @JvmField @Volatile var costCenterNameKey: Property2 = RequisitionUIServiceEntitySets.billingDetails.property("CostCenterName")

        // Looks up the entity set's remaining properties once when the class loads.
        init {
            RequisitionUIServiceEntitySets.billingDetails.property("MatchedLineItemCount")
        }
    }
}
