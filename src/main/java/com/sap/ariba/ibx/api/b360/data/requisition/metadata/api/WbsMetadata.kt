package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import app.json.JsonElement
import odata.query.DataContext
import odata.query.DateTimeValue
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * An entity for WBS elements. Its four property names are registered on the shared
 * wbsElementValueList set, which WbsMetadataCreator also binds when rebuilding.
 */
class WbsMetadata
constructor(declaredProperties: Boolean, type: EntityType?, bits: ExtendedIntArray?) :
        Entity(declaredProperties, type, bits), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    // Writes a single string, which WbsMetadataCreator reads back as the element name.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Read only for its side effect of loading the defaults.
        val defaults: DateTimeValue = EpochDefaults.instance
        // A new writer is built per call, so the settings below apply to this parcel only.
        val context: DataContext = JsonWriter(JsonWriter.DEFAULT_OPTIONS)
        context.documentSize = 400
        context.flags = 6184
        val json: JsonElement? = G4_2.k(this, context)
        // A null result is written as the text "null", not as a null string.
        dest.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }

    companion object {
        @JvmField val CREATOR: WbsMetadataCreator = WbsMetadataCreator()

        /**
         * Runs once, at class initialization. Until then the set has none of these names.
         */
        init {
            RequisitionUIServiceEntitySets.wbsElementValueList.addProperty("WBSElement")
            RequisitionUIServiceEntitySets.wbsElementValueList.addProperty("WBSDescription")
            RequisitionUIServiceEntitySets.wbsElementValueList.addProperty("ProjectDefinition")
            RequisitionUIServiceEntitySets.wbsElementValueList.addProperty("CompanyCode")
        }
    }
}
