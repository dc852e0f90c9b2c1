package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import app.json.JsonElement
import odata.query.DataContext
import odata.query.DateTimeValue
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * An entity for delivery details. Its five property names are registered on the shared
 * orderSummary set, which DeliveryDetailsMetadataCreator binds when rebuilding.
 */
class DeliveryDetailsMetadata
constructor(declaredProperties: Boolean, type: EntityType?, bits: ExtendedIntArray?) :
        Entity(declaredProperties, type, bits), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    // Writes exactly one string, which DeliveryDetailsMetadataCreator reads back as the element
    // name.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Read only for its side effect of loading the defaults.
        val defaults: DateTimeValue = EpochDefaults.instance
        // A new writer is built per call, so the settings below never carry over.
        val context: DataContext = JsonWriter(JsonWriter.DEFAULT_OPTIONS)
        context.documentSize = 400
        context.flags = 6184
        val json: JsonElement? = G4_2.k(this, context)
        // A null result becomes the text "null" rather than a null string.
        dest.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }

    companion object {
        @JvmField val CREATOR: DeliveryDetailsMetadataCreator = DeliveryDetailsMetadataCreator()

        /**
         * Runs once, when the class is first initialized. Code reading orderSummary earlier sees
         * none of these names.
         */
        init {
            RequisitionUIServiceEntitySets.orderSummary.addProperty("DeliverToFullName")
            RequisitionUIServiceEntitySets.orderSummary.addProperty("DeliveryAddressDetails")
            RequisitionUIServiceEntitySets.orderSummary.addProperty("CostCenterName")
            RequisitionUIServiceEntitySets.orderSummary.addProperty("BillingCostDetails")
            RequisitionUIServiceEntitySets.orderSummary.addProperty("DeliveryDate")
        }
    }
}
