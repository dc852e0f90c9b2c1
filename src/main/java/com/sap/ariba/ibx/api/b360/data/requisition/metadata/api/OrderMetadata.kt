/*
 * Parcels an entity tied to RequisitionUIServiceEntitySets.ordersValueList by writing it as a
 * single text string, and OrderMetadataCreator rebuilds it from that string. The companion
 * initializer looks up five ordersValueList properties, OrderDescription through OrderID, during
 * class initialization and does not store them.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

class OrderMetadata
constructor(declaredProperties: Boolean, type: EntityType?, bits: ExtendedIntArray?) :
        Entity(declaredProperties, type, bits), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    // A new JsonWriter is built from JsonWriter.DEFAULT on every call, and documentSize and flags
    // are set on that instance before the text is produced.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        dest.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField val CREATOR: OrderMetadataCreator = OrderMetadataCreator()

        init {
            RequisitionUIServiceEntitySets.ordersValueList.getProperty("OrderDescription")
            RequisitionUIServiceEntitySets.ordersValueList.getProperty("CompanyCode")
            RequisitionUIServiceEntitySets.ordersValueList.getProperty("Plant")
            RequisitionUIServiceEntitySets.ordersValueList.getProperty("ControllingArea")
            RequisitionUIServiceEntitySets.ordersValueList.getProperty("OrderID")
        }
    }
}
