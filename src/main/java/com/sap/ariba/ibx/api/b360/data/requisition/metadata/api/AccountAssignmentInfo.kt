/*
 * Represents one accounting-assignment entity as a Parcelable. writeToParcel flattens it into a
 * single text string, and CREATOR (a TypeMetadataCreator) is the object Android uses to rebuild
 * it. The companion initializer looks up twelve property names on
 * RequisitionUIServiceEntitySets.accountingBillingDetails, from AccountAssignmentCategory to
 * MatchedLineItemCount, when the companion is first initialized.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class AccountAssignmentInfo(generated: Boolean, entityType: EntityType, values: ExtendedIntArray?) : Entity(generated, entityType, values), Parcelable {
    /**
     * Always true, whatever generated flag the constructor passed to Entity.
     */
    override fun isGenerated(): Boolean {
        return true
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = TypeMetadataCreator()

        /**
         * Runs once, on first initialization of the companion object, such as the first access to
         * CREATOR. The result of each lookup is not stored.
         */
        init {
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("AccountAssignmentCategory")
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("CostCenter")
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("CostCenterName")
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("WBSElement")
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("WBSDescription")
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("Asset")
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("AssetName")
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("OrderID")
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("OrderDescription")
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("NetworkId")
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("NetworkDescription")
            RequisitionUIServiceEntitySets.accountingBillingDetails.getProperty("MatchedLineItemCount")
        }

    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        // Every Parcelable in this package uses the same document size and flag values, so
        // changing them here makes this class's text differ from its siblings.
        writer.documentSize = 400
        writer.flags = 6184
        // Only this one string, the entity's text form, is written into the parcel.
        out.writeString(JsonValues.toText(this, writer))
    }
}
