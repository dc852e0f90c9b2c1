/*
 * Makes an address entity Parcelable by writing it as one text string, and AddressInfoCreator
 * rebuilds it from that string against the addresses entity sets. The companion initializer looks
 * up eight address property names, from AddressId to PoBox, once when the companion is first
 * initialized.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class AddressInfo (generated: Boolean, entityType: EntityType, values: ExtendedIntArray?) : Entity(generated, entityType, values), Parcelable {

    /**
     * Always true, independent of the constructor's generated argument.
     */
    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        // AddressInfoCreator.createFromParcel reads back exactly this one string with a single
        // readString, so the write and the read must change together.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR = AddressInfoCreator()

        init {
            RequisitionUIServiceEntitySets.addresses.getProperty("AddressId")
            RequisitionUIServiceEntitySets.addresses.getProperty("Plant")
            RequisitionUIServiceEntitySets.addresses.getProperty("PlantName")
            RequisitionUIServiceEntitySets.addresses.getProperty("AddressName1")
            RequisitionUIServiceEntitySets.addresses.getProperty("AddressName2")
            RequisitionUIServiceEntitySets.addresses.getProperty("City")
            RequisitionUIServiceEntitySets.addresses.getProperty("PostCode")
            RequisitionUIServiceEntitySets.addresses.getProperty("PoBox")
        }
    }
}
