/*
 * Writes an entity of the requisitionStatusTexts set to an Android Parcel as one JSON string,
 * which RequisitionTextEntityCreator rebuilds. Class initialization looks up four properties on
 * that set: locale, name, descr and prUiStatusCode.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class RequisitionTextEntity(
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
        // The writer is fresh for each call and uses the same settings as every entity class in
        // this package.
        writer.documentSize = 400
        writer.flags = 6184
        // RequisitionTextEntityCreator reads this one string back with a single readString.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR: RequisitionTextEntityCreator = RequisitionTextEntityCreator()

        /**
         * Runs during class initialization, so requisitionStatusTexts is initialized first. Lookup
         * results are discarded.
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
