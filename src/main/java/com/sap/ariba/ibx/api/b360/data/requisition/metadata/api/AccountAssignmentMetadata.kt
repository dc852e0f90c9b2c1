/*
 * Represents an entity bound to RequisitionUIServiceEntitySets.accountAssignments and makes it
 * Parcelable by serializing the whole entity into a single text string.
 * AccountAssignmentMetadataCreator reverses that: it reads the string back and rebuilds an
 * instance through an ObjectReader, so writeToParcel and createFromParcel must stay in step. The
 * first time the class's statics are used, the companion initializer resolves the
 * accountAssignments properties and caches ten of them in public static fields. Other code can
 * then read properties such as CostCenter or GLAccount as fields.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

class AccountAssignmentMetadata
constructor(declaredProperties: Boolean, type: EntityType?, bits: ExtendedIntArray?) :
        Entity(declaredProperties, type, bits), Parcelable {

    // Returns 0, which declares no file descriptors in the parcel; that holds because
    // writeToParcel writes only a string.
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
        dest.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField val CREATOR: AccountAssignmentMetadataCreator = AccountAssignmentMetadataCreator()
        @JvmField @Volatile var costCenter: Property2? = null
        @JvmField @Volatile var glAccount: Property2? = null
        @JvmField @Volatile var orderId: Property2? = null
        @JvmField @Volatile var wbsElement: Property2? = null
        @JvmField @Volatile var asset: Property2? = null
        @JvmField @Volatile var glAccountName: Property2? = null
        @JvmField @Volatile var costCenterName: Property2? = null
        @JvmField @Volatile var wbsDescription: Property2? = null
        @JvmField @Volatile var assetName: Property2? = null
        @JvmField @Volatile var orderDescription: Property2? = null

        /**
         * Resolves the accountAssignments properties by name, in this order; ten results are
         * stored in the fields above, while the others, including every _fc name, are looked up
         * without being kept.
         */
        init {
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("AccountAssignmentNumber")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("IsBlocked")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("DistrQuantity")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("DistrQuantity_fc")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("DistrPercent")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("DistrPercent_fc")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("DistrAmount")
            costCenter = RequisitionUIServiceEntitySets.accountAssignments.getProperty("CostCenter")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("CostCenter_fc")
            glAccount = RequisitionUIServiceEntitySets.accountAssignments.getProperty("GLAccount")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("GLAccount_fc")
            orderId = RequisitionUIServiceEntitySets.accountAssignments.getProperty("OrderID")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("OrderID_fc")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("ControllingArea")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("ControllingArea_fc")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("CompanyCode")
            wbsElement = RequisitionUIServiceEntitySets.accountAssignments.getProperty("WBSElement")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("WBSElement_fc")
            asset = RequisitionUIServiceEntitySets.accountAssignments.getProperty("Asset")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("Asset_fc")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("NetworkId")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("NetworkId_fc")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("ActivityNumber")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("ActivityNumber_fc")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("AssetSubNumber")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("AssetSubNumber_fc")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("IsGLAccountUserDefaulted")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("LineItemId")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("PurchaseRequisitionID")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("Item")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("Source")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("AccountAssignmentId")
            // The remaining five cached handles are name and description properties matching codes
            // cached above, such as GLAccountName for GLAccount; ProjectDefinition and
            // NetworkDescription are looked up but not cached.
            glAccountName = RequisitionUIServiceEntitySets.accountAssignments.getProperty("GLAccountName")
            costCenterName = RequisitionUIServiceEntitySets.accountAssignments.getProperty("CostCenterName")
            wbsDescription = RequisitionUIServiceEntitySets.accountAssignments.getProperty("WBSDescription")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("ProjectDefinition")
            assetName = RequisitionUIServiceEntitySets.accountAssignments.getProperty("AssetName")
            orderDescription = RequisitionUIServiceEntitySets.accountAssignments.getProperty("OrderDescription")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("NetworkDescription")
            RequisitionUIServiceEntitySets.accountAssignments.getProperty("IsEditable")
        }
    }
}
