/*
 * Defines the entity class for the recentRequisition entity set and makes it Parcelable by writing
 * itself out as a single JSON string. Its companion exposes a MetadataRecordCreator as the CREATOR
 * field that Android looks up when unparcelling. When the class is initialized, the companion runs
 * getProperty on recentRequisition for every listed column name, one after another. Nothing those
 * lookups return is stored, so the class keeps no per-property handles. writeToParcel relies only
 * on Entity's own state and a freshly configured JsonWriter.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues

import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class RequisitionHeader constructor(
    flagH: Boolean,
    type: EntityType,
    values: ExtendedIntArray?
) : Entity(flagH, type, values), Parcelable {

    /**
     * Returns true whatever the instance holds.
     */
    override fun isGenerated(): Boolean = true

    companion object {
        @JvmField val CREATOR = MetadataRecordCreator()
        /**
         * Runs once, during the class's static initialization and right after CREATOR is assigned.
         * Each lookup goes through RequisitionUIServiceEntitySets.recentRequisition in the order
         * written, so an exception from any one of them fails initialization of the class and
         * leaves the later names unvisited.
         */
        init {
            // Each name is passed exactly as written, and the list mixes lower-camel names such as
            // 'createdAt' with upper-camel names such as 'PurchaseRequisition'. The string is the
            // only key handed to getProperty.
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("createdAt")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("createdBy")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("modifiedAt")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("modifiedBy")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("PurchaseRequisition")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("PurchaseRequisitionStatus")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("Title")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("IsTitleModifiedByUser")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("Requester")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("Author")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("TotalNetAmount")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("Currency")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("ExternalDocumentID")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("ConnectedSystemId")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("ConnectedSystemPRID")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("NumberOfItems")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("SubmittedAt")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("IsCreatedByPunchIn")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("ApplicableActions_IsEditable")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("ApplicableActions_IsWithdrawable")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("ApplicableActions_IsDeletable")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("ApplicableActions_IsChangeable")
            // Amount and currency are requested as two flat names joined by an underscore, for
            // example TotalGrossAmountInUserCurrency_amount and
            // TotalGrossAmountInUserCurrency_currencyCode, not as one nested name.
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("TotalGrossAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("TotalGrossAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("TotalDiscountAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("TotalDiscountAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("TotalTaxAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("TotalTaxAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("TotalAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("TotalAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("Source")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("Draft")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("State")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("VersionNumber")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("NextVersion")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("PreviousVersion")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("IsDeleted")
            // LineItems and Comments go through the same getProperty string call as every other
            // name here; nothing in this block treats any name differently.
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("LineItems")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("Comments")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("CommentsCount")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("TotalChargeAmountInUserCurrency")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("ReqId")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("ShippingAddresses")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("CostCenters")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("AccountingDetails")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("PurchaseRequisitionUIStatus")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("PurchaseRequisitionUIStatusCode")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("SeverityStatus")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("Criticality")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("ReqViewImageURL")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("OriginatingSystemURL")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("OriginatingSystem")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("ConnectedSystemTenant")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("IsCommentsEditDeleteDisabled")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("PreviousVersionNextVersionId")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("NumberOfLineItemImages")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("SupplierNamesList")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("SuppliersCount")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("SupplierName")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("OrderIdsList")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("OrdersCount")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("LineItemImagesList")
            // The last four names, statusStep, totalSteps, nextStep and nextStepStatus, start in
            // lower case like the first four. Order in this block decides only which lookup runs
            // first.
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("statusStep")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("totalSteps")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("nextStep")
            RequisitionUIServiceEntitySets.recentRequisition.getProperty("nextStepStatus")
        }
    }

    /**
     * Returns 0, so CONTENTS_FILE_DESCRIPTOR is not reported; the parcel holds only a string.
     */
    override fun describeContents(): Int {
        return 0
    }

    // The entity is parcelled as its JSON text
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each call builds its own JsonWriter from JsonWriter.DEFAULT and sets documentSize and
        // flags before toText, so nothing carries over between parcelling calls. The resulting
        // text is the whole payload, written with one writeString.
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        dest.writeString(JsonValues.toText(this, writer))
    }
}
