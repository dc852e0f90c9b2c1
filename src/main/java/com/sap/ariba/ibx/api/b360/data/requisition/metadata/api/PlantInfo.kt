/*
 * Represents a plant-to-purchasing-organization row as a Parcelable that travels as one text
 * string and is rebuilt by PlantInfoCreator. Four plantPurchasingOrganizationsCollection property
 * names are looked up once, when the companion is first initialized. The results of these lookups
 * are not kept.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class PlantInfo (generated: Boolean, entityType: EntityType, values: ExtendedIntArray?) : Entity(generated, entityType, values), Parcelable {

    /**
     * Always true, independent of the constructor argument.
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
        // PlantInfoCreator reads this single string back with one readString, so the write and the
        // read must stay one-to-one.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR = PlantInfoCreator()

        init {
            RequisitionUIServiceEntitySets.plantPurchasingOrganizationsCollection.getProperty("Plant")
            RequisitionUIServiceEntitySets.plantPurchasingOrganizationsCollection.getProperty("PlantName")
            RequisitionUIServiceEntitySets.plantPurchasingOrganizationsCollection.getProperty("PurchasingOrganizationName")
            RequisitionUIServiceEntitySets.plantPurchasingOrganizationsCollection.getProperty("PurchasingOrganization")
        }
    }
}
