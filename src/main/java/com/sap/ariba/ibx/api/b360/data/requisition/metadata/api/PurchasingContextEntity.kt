/*
 * Stores an entity of the filteredPurchasingOrganizations set in an Android Parcel as one JSON
 * string. CREATOR, a RequisitionStatusEntityCreator, turns that string back into a
 * PurchasingContextEntity bound to the same set. Class initialization looks up five properties on
 * that set.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class PurchasingContextEntity(
    isDraft: Boolean,
    entityType: EntityType?,
    key: ExtendedIntArray?
) : Entity(isDraft, entityType, key), Parcelable {

    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    // Writes the entity as JSON text, or the literal "null" when it cannot be serialized
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        // Both settings go on a writer made fresh for each call, so no state carries over between
        // parcels. Every entity class in this package uses the same two values.
        writer.documentSize = 400
        writer.flags = 6184
        // Exactly one string is written, and RequisitionStatusEntityCreator reads it back with a
        // single readString. Any extra write here needs a matching read there, in the same order.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR: RequisitionStatusEntityCreator = RequisitionStatusEntityCreator()

        init {
            val entitySet = RequisitionUIServiceEntitySets.filteredPurchasingOrganizations

            entitySet.getProperty("PurchasingOrganization")
            entitySet.getProperty("PurchasingOrganizationName")
            entitySet.getProperty("Supplier")
            entitySet.getProperty("CompanyCode")
            entitySet.getProperty("Plant")
        }
    }
}
