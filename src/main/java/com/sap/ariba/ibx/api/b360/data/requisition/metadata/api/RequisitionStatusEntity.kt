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
 * Parcelable entity for the requisitionStatus entity set; across a parcel it travels as a single
 * string.
 */
class RequisitionStatusEntity(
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
                // this.flags names the options' field; a bare flags would resolve to the
                // writeToParcel parameter, which cannot be reassigned.
                this.flags = 6184
            }
        )
        // A null result is written as the four-character text "null", so the reader always gets a
        // non-null string.
        out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
    }

    companion object {
        @JvmField
        val CREATOR: RequisitionStatusParcelCreator = RequisitionStatusParcelCreator()

        init {
            val entitySet = RequisitionUIServiceEntitySets.requisitionStatus

            entitySet.getProperty("name")
            entitySet.getProperty("descr")
            entitySet.getProperty("prUiStatusCode")
            entitySet.getProperty("prUiStatus")
            entitySet.getProperty("prTechnicalStatus")
            entitySet.getProperty("texts")
            entitySet.getProperty("localized")
        }
    }
}
