/*
 * CostCenter is an Entity that Android can parcel as one text string written by writeToParcel,
 * with its CREATOR taken from ObjectInfoCreator. Its companion keeps the CostCenter and
 * CostCenterName property lookups on billingDetails in fields. MatchedLineItemCount is looked up
 * during class initialization and not stored.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.query.Property2
import odata.support.ExtendedIntArray

class CostCenter internal constructor(
    generated: Boolean,
    entityType: EntityType,
    indexes: ExtendedIntArray?
) : Entity(generated, entityType, indexes), Parcelable {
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

    companion object {
        @JvmField val CREATOR = ObjectInfoCreator()
        @JvmField @Volatile var costCenterKey: Property2 = RequisitionUIServiceEntitySets.billingDetails.getProperty("CostCenter")
        @JvmField @Volatile var costCenterNameKey: Property2 = RequisitionUIServiceEntitySets.billingDetails.getProperty("CostCenterName")

        // Looks up the entity set's remaining properties once when the class loads.
        init {
            RequisitionUIServiceEntitySets.billingDetails.getProperty("MatchedLineItemCount")
        }
    }
}
