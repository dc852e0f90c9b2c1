/*
 * Parcels an entity tied to RequisitionUIServiceEntitySets.orderSummary as one text string from
 * JsonValues.toText, which DeliveryDetailsMetadataCreator reads back into a new instance. The
 * first time the class's statics are initialized, its companion looks up five orderSummary
 * properties, DeliverToFullName through DeliveryDate, and keeps none of the results.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

class DeliveryDetailsMetadata
constructor(declaredProperties: Boolean, type: EntityType?, bits: ExtendedIntArray?) :
        Entity(declaredProperties, type, bits), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        dest.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        /**
         * Assigned before the init block runs, since companion property initializers and init
         * blocks execute in source order.
         */
        @JvmField val CREATOR: DeliveryDetailsMetadataCreator = DeliveryDetailsMetadataCreator()

        init {
            RequisitionUIServiceEntitySets.orderSummary.getProperty("DeliverToFullName")
            RequisitionUIServiceEntitySets.orderSummary.getProperty("DeliveryAddressDetails")
            RequisitionUIServiceEntitySets.orderSummary.getProperty("CostCenterName")
            RequisitionUIServiceEntitySets.orderSummary.getProperty("BillingCostDetails")
            RequisitionUIServiceEntitySets.orderSummary.getProperty("DeliveryDate")
        }
    }
}
