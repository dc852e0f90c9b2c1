package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.JsonWriter
import odata.query.Property2
import odata.support.StringUtils

/**
 * Entity on the shippingFields table, parcelled as a single JSON string.
 */
class ShippingFieldSet(generated: Boolean) : Entity(generated, EntityTables.shippingFields, null), Parcelable {
    companion object {
        @Volatile
        lateinit var deliverToField: Property2
        @Volatile
        lateinit var needByField: Property2
        @Volatile
        lateinit var shipToField: Property2
        @JvmField
        val CREATOR = UnitPriceCreator2()

        /**
         * All eight properties are registered when the companion first loads. Only DeliverTo,
         * NeedBy and ShipTo keep handles here.
         */
        init {
            EntityTables.shippingFields.createProperty("ShippingFieldsId")
            deliverToField = EntityTables.shippingFields.createProperty("DeliverTo")
            needByField = EntityTables.shippingFields.createProperty("NeedBy")
            EntityTables.shippingFields.createProperty("PurchaseGroup")
            shipToField = EntityTables.shippingFields.createProperty("ShipTo")
            EntityTables.shippingFields.createProperty("CustomFieldSet")
            EntityTables.shippingFields.createProperty("StandardFieldSet")
            EntityTables.shippingFields.createProperty("LineItem")
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.defaults
        val context = JsonWriter(JsonWriter.DEFAULT_STATE)
        context.documentSize = 400
        context.flags = 6184
        val json = G4_2.k(this, context)
        // A null conversion result is written as the text "null", so the reading side gets a
        // non-null string.
        out.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }

    override fun describeContents() = 0

    override fun isParcelable() = true
}
