/*
 * Writes an entity of the savedCarts set to an Android Parcel as a single JSON string, which
 * RequisitionSummaryEntityCreator parses back. Class initialization looks up 63 properties on
 * savedCarts. These are the names RequisitionEntity uses on requisitions, in the same order, minus
 * ShippingAddresses, CostCenters and AccountingDetails. Unlike RequisitionEntity, it keeps none of
 * the results.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class RequisitionSummaryEntity(
    isDraft: Boolean,
    entityType: EntityType?,
    key: ExtendedIntArray?
) : Entity(isDraft, entityType, key), Parcelable {

    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        // 0 declares no file descriptors, which holds because writeToParcel writes only a string.
        return 0
    }

    // Writes the entity as JSON text, or the literal "null" when it cannot be serialized
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        // Settings apply to a writer created for this call alone and match those of every other
        // entity class here.
        writer.documentSize = 400
        writer.flags = 6184
        // RequisitionSummaryEntityCreator reads back exactly one string, so any added write needs
        // a matching read there, in the same order.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR: RequisitionSummaryEntityCreator = RequisitionSummaryEntityCreator()

        /**
         * Runs as part of class initialization, so savedCarts is initialized first. An exception
         * from any lookup aborts the class initialization, and every result here is discarded.
         */
        init {
            val entitySet = RequisitionUIServiceEntitySets.savedCarts

            // The list follows RequisitionEntity's line for line, so a name added to one list can
            // be placed at the same spot in the other.
            entitySet.getProperty("createdAt")
            entitySet.getProperty("createdBy")
            entitySet.getProperty("modifiedAt")
            entitySet.getProperty("modifiedBy")
            entitySet.getProperty("PurchaseRequisition")
            entitySet.getProperty("PurchaseRequisitionStatus")
            entitySet.getProperty("Title")
            entitySet.getProperty("IsTitleModifiedByUser")
            entitySet.getProperty("Requester")
            entitySet.getProperty("Author")
            entitySet.getProperty("TotalNetAmount")
            entitySet.getProperty("Currency")
            entitySet.getProperty("ExternalDocumentID")
            entitySet.getProperty("ConnectedSystemId")
            entitySet.getProperty("ConnectedSystemPRID")
            entitySet.getProperty("NumberOfItems")
            entitySet.getProperty("SubmittedAt")
            entitySet.getProperty("IsCreatedByPunchIn")
            entitySet.getProperty("ApplicableActions_IsEditable")
            entitySet.getProperty("ApplicableActions_IsWithdrawable")
            entitySet.getProperty("ApplicableActions_IsDeletable")
            entitySet.getProperty("ApplicableActions_IsChangeable")
            // Four user-currency totals are each split into an _amount and a _currencyCode
            // property. These are the same pairs RequisitionEntity keeps in fields.
            entitySet.getProperty("TotalGrossAmountInUserCurrency_amount")
            entitySet.getProperty("TotalGrossAmountInUserCurrency_currencyCode")
            entitySet.getProperty("TotalDiscountAmountInUserCurrency_amount")
            entitySet.getProperty("TotalDiscountAmountInUserCurrency_currencyCode")
            entitySet.getProperty("TotalTaxAmountInUserCurrency_amount")
            entitySet.getProperty("TotalTaxAmountInUserCurrency_currencyCode")
            entitySet.getProperty("TotalAmountInUserCurrency_amount")
            entitySet.getProperty("TotalAmountInUserCurrency_currencyCode")
            entitySet.getProperty("Source")
            entitySet.getProperty("Draft")
            entitySet.getProperty("State")
            entitySet.getProperty("VersionNumber")
            entitySet.getProperty("NextVersion")
            entitySet.getProperty("PreviousVersion")
            entitySet.getProperty("IsDeleted")
            entitySet.getProperty("LineItems")
            entitySet.getProperty("Comments")
            entitySet.getProperty("CommentsCount")
            entitySet.getProperty("TotalChargeAmountInUserCurrency")
            // ReqId is followed directly by PurchaseRequisitionUIStatus here, where
            // RequisitionEntity has its three extra lookups.
            entitySet.getProperty("ReqId")
            entitySet.getProperty("PurchaseRequisitionUIStatus")
            entitySet.getProperty("PurchaseRequisitionUIStatusCode")
            entitySet.getProperty("SeverityStatus")
            entitySet.getProperty("Criticality")
            entitySet.getProperty("ReqViewImageURL")
            entitySet.getProperty("OriginatingSystemURL")
            entitySet.getProperty("OriginatingSystem")
            entitySet.getProperty("ConnectedSystemTenant")
            entitySet.getProperty("IsCommentsEditDeleteDisabled")
            entitySet.getProperty("PreviousVersionNextVersionId")
            entitySet.getProperty("NumberOfLineItemImages")
            entitySet.getProperty("SupplierNamesList")
            entitySet.getProperty("SuppliersCount")
            entitySet.getProperty("SupplierName")
            entitySet.getProperty("OrderIdsList")
            entitySet.getProperty("OrdersCount")
            entitySet.getProperty("LineItemImagesList")
            // The four step properties end the list in both this class and RequisitionEntity.
            entitySet.getProperty("statusStep")
            entitySet.getProperty("totalSteps")
            entitySet.getProperty("nextStep")
            entitySet.getProperty("nextStepStatus")
        }
    }
}
