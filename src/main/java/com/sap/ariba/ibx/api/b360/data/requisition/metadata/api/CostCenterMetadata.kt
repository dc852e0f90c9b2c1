/*
 * Lets an entity of the cost-centers value list travel through an Android Parcel. writeToParcel
 * turns the entity into one string, and CREATOR, a CostCenterMetadataCreator, reads that string to
 * build an entity again. When the class is initialized, the companion looks up the value list's
 * properties, from CostCenter through Language.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

class CostCenterMetadata(generated: Boolean, entityType: EntityType?, array: ExtendedIntArray?) :
    Entity(
        generated,
        entityType,
        array
    ), Parcelable
{
    // Zero means the parcel holds no file descriptors, only the string written below.
    override fun describeContents(): Int
    {
        return 0
    }

    override fun isGenerated(): Boolean
    {
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The document size and flags are fixed, and every metadata class here uses the same
        // values.
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        // The parcel receives exactly one string, which must match the single readString in
        // CostCenterMetadataCreator.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object
    {
        @JvmField
        val CREATOR: CostCenterMetadataCreator = CostCenterMetadataCreator()

        // The nine lookups run once, in the order listed, when the class is first initialized.
        init
        {
            RequisitionUIServiceEntitySets.costCentersValueList.getProperty("CostCenter")
            RequisitionUIServiceEntitySets.costCentersValueList.getProperty("CompanyCode")
            RequisitionUIServiceEntitySets.costCentersValueList.getProperty("Datetime")
            RequisitionUIServiceEntitySets.costCentersValueList.getProperty("ControllingArea")
            RequisitionUIServiceEntitySets.costCentersValueList.getProperty("CostCenterText")
            RequisitionUIServiceEntitySets.costCentersValueList.getProperty("PersonResponsible")
            RequisitionUIServiceEntitySets.costCentersValueList.getProperty("ValidFrom")
            RequisitionUIServiceEntitySets.costCentersValueList.getProperty("ValidTo")
            RequisitionUIServiceEntitySets.costCentersValueList.getProperty("Language")
        }
    }
}
