package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.DataContext
import odata.query.DateTimeValue
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Entity from the addresses set. Its whole state crosses a Parcel as one string.
 */
class AddressInfo (generated: Boolean, entityType: EntityType, values: ExtendedIntArray) : Entity(generated, entityType, values), Parcelable {

    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * One string per object, read back by AddressInfoCreator. A null value becomes the literal
     * text "null", never a null string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults: DateTimeValue = EpochDefaults.DEFAULT
        val context = DataContext(
                DataContext.DEFAULT_OPTIONS)
        context.documentSize = 400
        context.flags = 6184
        val value = G4_2.k(this, context)
        out.writeString(if (value == null) "null" else StringUtils.toQuotedString(value))
    }

    companion object {
        @JvmField
        val CREATOR = AddressInfoCreator()

        /**
         * Runs once per process, on first use of the companion. Lookup results are dropped, and
         * the names must stay spelled as the addresses set defines them.
         */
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
