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
 * Parcelable entity for requisitionStatusTexts; its parcel form is a single string.
 */
class RequisitionTextEntity(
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
                // Without this., flags would resolve to the writeToParcel parameter instead of the
                // options' field.
                this.flags = 6184
            }
        )
        // A null result becomes the text "null" rather than a null string.
        out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
    }

    companion object {
        @JvmField
        val CREATOR: RequisitionTextEntityCreator = RequisitionTextEntityCreator()

        /**
         * Runs once, at class initialization, so these lookups happen before the first instance is
         * built.
         */
        init {
            val entitySet = RequisitionUIServiceEntitySets.requisitionStatusTexts

            entitySet.getProperty("locale")
            entitySet.getProperty("name")
            entitySet.getProperty("descr")
            entitySet.getProperty("prUiStatusCode")
        }
    }
}
