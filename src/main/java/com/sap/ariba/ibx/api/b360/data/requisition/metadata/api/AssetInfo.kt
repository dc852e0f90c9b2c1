/*
 * Represents an asset value-list entry as a Parcelable entity that writes itself as a single text
 * string and is rebuilt by AssetInfoCreator. The companion initializer looks up five
 * assetsValueList property names, from CompanyCode through AssetName, once at companion
 * initialization.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class AssetInfo (generated: Boolean, entityType: EntityType, values: ExtendedIntArray?) : Entity(generated, entityType, values), Parcelable {

    /**
     * Always true, regardless of the constructor's generated argument.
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
        // This one string is all that AssetInfoCreator gets back from the parcel.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR = AssetInfoCreator()

        init {
            RequisitionUIServiceEntitySets.assetsValueList.getProperty("CompanyCode")
            RequisitionUIServiceEntitySets.assetsValueList.getProperty("Asset")
            RequisitionUIServiceEntitySets.assetsValueList.getProperty("AssetSubNumber")
            RequisitionUIServiceEntitySets.assetsValueList.getProperty("AssetClass")
            RequisitionUIServiceEntitySets.assetsValueList.getProperty("AssetName")
        }
    }
}
