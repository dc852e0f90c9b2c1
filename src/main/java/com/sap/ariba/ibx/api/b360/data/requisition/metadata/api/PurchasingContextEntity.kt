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
 * Parcelable entity for filteredPurchasingOrganizations, written to a parcel as one string.
 */
class PurchasingContextEntity(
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
                // this. is required: inside apply, a bare flags means the parcel flags parameter,
                // not the options' field.
                this.flags = 6184
            }
        )
        // Writes "null" as text for a null result, so readString on the other side never returns
        // null here.
        out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
    }

    companion object {
        @JvmField
        val CREATOR: RequisitionStatusEntityCreator = RequisitionStatusEntityCreator()

        /**
         * Runs once, when the class is initialized, before any instance exists.
         */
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
