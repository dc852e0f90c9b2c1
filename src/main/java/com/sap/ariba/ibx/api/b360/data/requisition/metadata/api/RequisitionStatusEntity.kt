/*
 * Writes an entity of the requisitionStatus set to an Android Parcel as one JSON string. Reading
 * it back is left to CREATOR, a GenericMetadataCreator. Class initialization looks up seven
 * properties on that set without storing any of them.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class RequisitionStatusEntity(
    isDraft: Boolean,
    entityType: EntityType?,
    key: ExtendedIntArray?
) : Entity(isDraft, entityType, key), Parcelable {

    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        // 0 declares no file descriptors in the parcel; only a string is written.
        return 0
    }

    // Writes the entity as JSON text, or the literal "null" when it cannot be serialized
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        // The writer is new for each call and uses the same two settings as every other entity
        // here.
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        /**
         * Static for Android's Parcelable lookup; what the parcel's string is turned into depends
         * on GenericMetadataCreator.
         */
        @JvmField
        val CREATOR: GenericMetadataCreator = GenericMetadataCreator()

        /**
         * Runs during class initialization, so requisitionStatus is initialized first. The lookup
         * results are discarded.
         */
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
