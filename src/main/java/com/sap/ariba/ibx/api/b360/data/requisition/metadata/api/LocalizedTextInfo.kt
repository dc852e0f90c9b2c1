/*
 * Represents a pricing element type entity, including its texts and localized properties, as a
 * Parcelable. It is sent as one text string and rebuilt by LocalizedTextInfoCreator. The five
 * lookups on pricingElementType run once, at companion initialization.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class LocalizedTextInfo (generated: Boolean, entityType: EntityType, values: ExtendedIntArray?) : Entity(generated, entityType, values), Parcelable {

    /**
     * Always true, whatever was passed as generated.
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
        // Uses the same writer size and flags as the sibling classes. The resulting string is the
        // whole payload that LocalizedTextInfoCreator reads.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR = LocalizedTextInfoCreator()

        init {
            RequisitionUIServiceEntitySets.pricingElementType.getProperty("name")
            RequisitionUIServiceEntitySets.pricingElementType.getProperty("descr")
            RequisitionUIServiceEntitySets.pricingElementType.getProperty("Code")
            RequisitionUIServiceEntitySets.pricingElementType.getProperty("texts")
            RequisitionUIServiceEntitySets.pricingElementType.getProperty("localized")
        }
    }
}
