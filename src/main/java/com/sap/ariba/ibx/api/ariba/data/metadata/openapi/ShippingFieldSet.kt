/*
 * Parcelable entity bound to EntityTables.shippingFields, which the constructor fixes together
 * with null extra values. On first class initialization the companion resolves eight
 * shippingFields properties by name. It keeps DeliverTo, NeedBy and ShipTo in volatile fields so
 * callers can address them directly. writeToParcel turns the entity into a single JSON string.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.Property2

class ShippingFieldSet(generated: Boolean) : Entity(generated, EntityTables.shippingFields, null), Parcelable {
    companion object {
        /**
         * Like needByField and shipToField, this is lateinit and set only by the init block, which
         * runs before any read through the class.
         */
        @Volatile
        lateinit var deliverToField: Property2
        @Volatile
        lateinit var needByField: Property2
        @Volatile
        lateinit var shipToField: Property2
        @JvmField
        val CREATOR = UnitPriceCreator2()

        /**
         * Runs once per class load; of the eight names resolved here, three are cached in the
         * fields above.
         */
        init {
            EntityTables.shippingFields.getProperty("ShippingFieldsId")
            deliverToField = EntityTables.shippingFields.getProperty("DeliverTo")
            needByField = EntityTables.shippingFields.getProperty("NeedBy")
            EntityTables.shippingFields.getProperty("PurchaseGroup")
            shipToField = EntityTables.shippingFields.getProperty("ShipTo")
            EntityTables.shippingFields.getProperty("CustomFieldSet")
            EntityTables.shippingFields.getProperty("StandardFieldSet")
            EntityTables.shippingFields.getProperty("LineItem")
        }
    }

    /**
     * The same writer settings are used as in the other entities here: a document size of 400 and
     * the same flags value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    /**
     * 0: only a string is written, with no file descriptors.
     */
    override fun describeContents() = 0

    override fun isGenerated() = true
}
