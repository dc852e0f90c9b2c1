/*
 * Parcels an entity tied to RequisitionUIServiceEntitySets.wbsElementValueList as one text string,
 * which WbsMetadataCreator parses back into a new instance. The first time the class's statics are
 * initialized, the companion looks up four wbsElementValueList properties, WBSElement,
 * WBSDescription, ProjectDefinition and CompanyCode, and keeps none of them.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

class WbsMetadata
constructor(declaredProperties: Boolean, type: EntityType?, bits: ExtendedIntArray?) :
        Entity(declaredProperties, type, bits), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        // This string is the whole payload; the creator reads it with a single readString, so any
        // extra write here must be mirrored there in the same order.
        dest.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField val CREATOR: WbsMetadataCreator = WbsMetadataCreator()

        init {
            RequisitionUIServiceEntitySets.wbsElementValueList.getProperty("WBSElement")
            RequisitionUIServiceEntitySets.wbsElementValueList.getProperty("WBSDescription")
            RequisitionUIServiceEntitySets.wbsElementValueList.getProperty("ProjectDefinition")
            RequisitionUIServiceEntitySets.wbsElementValueList.getProperty("CompanyCode")
        }
    }
}
