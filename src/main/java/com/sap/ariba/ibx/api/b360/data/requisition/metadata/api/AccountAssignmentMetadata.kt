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
import odata.NavigationProperty
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * An account assignment entity. Its properties live on the shared accountAssignments set, and ten
 * of them are also kept as handles in the companion for direct use.
 */
class AccountAssignmentMetadata
constructor(declaredProperties: Boolean, type: EntityType?, bits: ExtendedIntArray?) :
        Entity(declaredProperties, type, bits), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    // Writes a single string, which AccountAssignmentMetadataCreator reads back as the element
    // name.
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
        @JvmField val CREATOR: AccountAssignmentMetadataCreator = AccountAssignmentMetadataCreator()
        @JvmField @Volatile var costCenter: NavigationProperty? = null
        @JvmField @Volatile var glAccount: NavigationProperty? = null
        @JvmField @Volatile var orderId: NavigationProperty? = null
        @JvmField @Volatile var wbsElement: NavigationProperty? = null
        @JvmField @Volatile var asset: NavigationProperty? = null
        @JvmField @Volatile var glAccountName: NavigationProperty? = null
        @JvmField @Volatile var costCenterName: NavigationProperty? = null
        @JvmField @Volatile var wbsDescription: NavigationProperty? = null
        @JvmField @Volatile var assetName: NavigationProperty? = null
        @JvmField @Volatile var orderDescription: NavigationProperty? = null

        /**
         * Runs once, at class initialization. Only the ten names assigned to the fields above keep
         * their handle. For the rest, the return value of addProperty is dropped.
         */
        init {
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("AccountAssignmentNumber")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("IsBlocked")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("DistrQuantity")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("DistrQuantity_fc")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("DistrPercent")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("DistrPercent_fc")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("DistrAmount")
            // CostCenter, GLAccount, OrderID, WBSElement and Asset each keep a handle, while their
            // _fc partners do not.
            costCenter = RequisitionUIServiceEntitySets.accountAssignments.addProperty("CostCenter")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("CostCenter_fc")
            glAccount = RequisitionUIServiceEntitySets.accountAssignments.addProperty("GLAccount")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("GLAccount_fc")
            orderId = RequisitionUIServiceEntitySets.accountAssignments.addProperty("OrderID")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("OrderID_fc")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("ControllingArea")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("ControllingArea_fc")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("CompanyCode")
            wbsElement = RequisitionUIServiceEntitySets.accountAssignments.addProperty("WBSElement")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("WBSElement_fc")
            asset = RequisitionUIServiceEntitySets.accountAssignments.addProperty("Asset")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("Asset_fc")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("NetworkId")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("NetworkId_fc")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("ActivityNumber")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("ActivityNumber_fc")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("AssetSubNumber")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("AssetSubNumber_fc")
            // From here on, no name has an _fc partner.
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("IsGLAccountUserDefaulted")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("LineItemId")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("PurchaseRequisitionID")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("Item")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("Source")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("AccountAssignmentId")
            // These descriptive names keep handles too, except ProjectDefinition and
            // NetworkDescription.
            glAccountName = RequisitionUIServiceEntitySets.accountAssignments.addProperty("GLAccountName")
            costCenterName = RequisitionUIServiceEntitySets.accountAssignments.addProperty("CostCenterName")
            wbsDescription = RequisitionUIServiceEntitySets.accountAssignments.addProperty("WBSDescription")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("ProjectDefinition")
            assetName = RequisitionUIServiceEntitySets.accountAssignments.addProperty("AssetName")
            orderDescription = RequisitionUIServiceEntitySets.accountAssignments.addProperty("OrderDescription")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("NetworkDescription")
            RequisitionUIServiceEntitySets.accountAssignments.addProperty("IsEditable")
        }
    }
}
