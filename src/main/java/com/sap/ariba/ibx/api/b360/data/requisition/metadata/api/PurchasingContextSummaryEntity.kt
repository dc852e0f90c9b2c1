package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonConfig
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.EntityType
import odata.query.SerializationOptions
import odata.support.KeyValues
import odata.support.StringUtils

/**
 * Parcelable entity for filteredPurchasingOrganizationsCollection, written to a parcel as one
 * string.
 */
class PurchasingContextSummaryEntity(
    isDraft: Boolean,
    entityType: EntityType?,
    key: KeyValues?
) : Entity(isDraft, entityType, key), Parcelable {

    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    // Writes the entity as JSON text, or the literal "null" when it cannot be serialized
    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaultConfig = JsonConfig.DEFAULT
        val json = G4_2.k(
            this, SerializationOptions(SerializationOptions.DEFAULT).apply {
                epochDefaults = 400
                // this.flags targets the options object; the parcel's flags parameter would
                // otherwise shadow it.
                this.flags = 6184
            }
        )
        // Null serializes as the text "null", so the reading side always receives a non-null
        // string.
        out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
    }

    companion object {
        @JvmField
        val CREATOR: PurchasingContextEntityCreator = PurchasingContextEntityCreator()

        /**
         * Same five property names as PurchasingContextEntity, looked up in the collection entity
         * set instead.
         */
        init {
            val entitySet = RequisitionUIServiceEntitySets.filteredPurchasingOrganizationsCollection

            entitySet.getProperty("PurchasingOrganization")
            entitySet.getProperty("PurchasingOrganizationName")
            entitySet.getProperty("Supplier")
            entitySet.getProperty("CompanyCode")
            entitySet.getProperty("Plant")
        }
    }
}
