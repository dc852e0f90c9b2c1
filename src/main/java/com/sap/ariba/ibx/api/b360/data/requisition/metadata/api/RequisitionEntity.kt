/*
 * Writes a requisition entity to an Android Parcel as one JSON string. CREATOR rebuilds that
 * string into an entity bound to the requisitions set. Class initialization looks up 66 properties
 * on requisitions and keeps 22 of them in static volatile fields, read as
 * RequisitionEntity.titleProperty and the like. buildReqIdQuery passes key building on to
 * RequisitionEntityCreator's companion.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityKey
import odata.query.EntityType
import odata.query.GuidValue
import odata.query.Property2
import odata.support.ExtendedIntArray

class RequisitionEntity(
    isDraft: Boolean,
    entityType: EntityType?,
    key: ExtendedIntArray?
) : Entity(isDraft, entityType, key), Parcelable {

    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    // Writes the entity as JSON text, or the literal "null" when it cannot be serialized
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        // Settings go on a writer made for this call only; the values are the same in every entity
        // class here.
        writer.documentSize = 400
        writer.flags = 6184
        // RequisitionEntityCreator reads back exactly one string, so any further write here needs
        // a matching read there, in the same order.
        out.writeString(JsonValues.toText(this, writer))
    }

    /**
     * On the JVM these members are static on RequisitionEntity. The init block runs as part of
     * RequisitionEntity's class initialization, before any field below can be read.
     */
    companion object {
        /** The key of the requisition with this id (RequisitionEntityCreator.buildReqIdQuery). */
        @JvmStatic
        fun buildReqIdQuery(reqId: GuidValue?): EntityKey = RequisitionEntityCreator.buildReqIdQuery(reqId)

        /**
         * Static for Android's Parcelable lookup; it builds RequisitionEntity instances against
         * the requisitions set.
         */
        @JvmField
        val CREATOR: RequisitionEntityCreator = RequisitionEntityCreator()

        @JvmField
        @Volatile
        var createdAtProperty: Property2? = null

        @JvmField
        @Volatile
        var modifiedAtProperty: Property2? = null

        @JvmField
        @Volatile
        var purchaseRequisitionProperty: Property2? = null

        @JvmField
        @Volatile
        var purchaseRequisitionStatusProperty: Property2? = null

        @JvmField
        @Volatile
        var titleProperty: Property2? = null

        @JvmField
        @Volatile
        var numberOfItemsProperty: Property2? = null

        @JvmField
        @Volatile
        var submittedAtProperty: Property2? = null

        /**
         * This and the next seven fields form four amount and currency-code pairs: gross,
         * discount, tax and the overall total.
         */
        @JvmField
        @Volatile
        var totalGrossAmountProperty: Property2? = null

        @JvmField
        @Volatile
        var totalGrossCurrencyCodeProperty: Property2? = null

        @JvmField
        @Volatile
        var totalDiscountAmountProperty: Property2? = null

        @JvmField
        @Volatile
        var totalDiscountCurrencyCodeProperty: Property2? = null

        @JvmField
        @Volatile
        var totalTaxAmountProperty: Property2? = null

        @JvmField
        @Volatile
        var totalTaxCurrencyCodeProperty: Property2? = null

        @JvmField
        @Volatile
        var totalAmountProperty: Property2? = null

        @JvmField
        @Volatile
        var totalAmountCurrencyCodeProperty: Property2? = null

        @JvmField
        @Volatile
        var lineItemsProperty: Property2? = null

        @JvmField
        @Volatile
        var commentsProperty: Property2? = null

        /**
         * Holds the ReqId property, the same name buildReqIdQuery puts into a key.
         */
        @JvmField
        @Volatile
        var reqIdProperty: Property2? = null

        @JvmField
        @Volatile
        var shippingAddressesProperty: Property2? = null

        @JvmField
        @Volatile
        var costCentersProperty: Property2? = null

        /**
         * Field names need not match the metadata spelling. This one holds
         * PurchaseRequisitionUIStatus and reqViewImageUrlProperty holds ReqViewImageURL; only the
         * strings in init are passed to getProperty.
         */
        @JvmField
        @Volatile
        var purchaseRequisitionUiStatusProperty: Property2? = null

        @JvmField
        @Volatile
        var reqViewImageUrlProperty: Property2? = null

        /**
         * Reading RequisitionUIServiceEntitySets.requisitions here initializes that object first.
         * An exception from any lookup aborts RequisitionEntity's class initialization as a whole.
         */
        init {
            val entitySet = RequisitionUIServiceEntitySets.requisitions

            createdAtProperty = entitySet.getProperty("createdAt")
            // The result of this and every other unassigned lookup is discarded; only assigned
            // lookups reach the fields above.
            entitySet.getProperty("createdBy")
            modifiedAtProperty = entitySet.getProperty("modifiedAt")
            entitySet.getProperty("modifiedBy")
            purchaseRequisitionProperty = entitySet.getProperty("PurchaseRequisition")
            purchaseRequisitionStatusProperty = entitySet.getProperty("PurchaseRequisitionStatus")
            titleProperty = entitySet.getProperty("Title")
            entitySet.getProperty("IsTitleModifiedByUser")
            entitySet.getProperty("Requester")
            entitySet.getProperty("Author")
            // TotalNetAmount and Currency are looked up but not kept; the stored totals come from
            // the InUserCurrency lookups below.
            entitySet.getProperty("TotalNetAmount")
            entitySet.getProperty("Currency")
            entitySet.getProperty("ExternalDocumentID")
            entitySet.getProperty("ConnectedSystemId")
            entitySet.getProperty("ConnectedSystemPRID")
            numberOfItemsProperty = entitySet.getProperty("NumberOfItems")
            submittedAtProperty = entitySet.getProperty("SubmittedAt")
            entitySet.getProperty("IsCreatedByPunchIn")
            entitySet.getProperty("ApplicableActions_IsEditable")
            entitySet.getProperty("ApplicableActions_IsWithdrawable")
            entitySet.getProperty("ApplicableActions_IsDeletable")
            entitySet.getProperty("ApplicableActions_IsChangeable")
            // Each total has two properties. For example, TotalGrossAmountInUserCurrency_amount
            // goes to totalGrossAmountProperty and the _currencyCode half goes to
            // totalGrossCurrencyCodeProperty.
            totalGrossAmountProperty = entitySet.getProperty("TotalGrossAmountInUserCurrency_amount")
            totalGrossCurrencyCodeProperty =
                entitySet.getProperty("TotalGrossAmountInUserCurrency_currencyCode")
            totalDiscountAmountProperty = entitySet.getProperty("TotalDiscountAmountInUserCurrency_amount")
            totalDiscountCurrencyCodeProperty =
                entitySet.getProperty("TotalDiscountAmountInUserCurrency_currencyCode")
            totalTaxAmountProperty = entitySet.getProperty("TotalTaxAmountInUserCurrency_amount")
            totalTaxCurrencyCodeProperty = entitySet.getProperty("TotalTaxAmountInUserCurrency_currencyCode")
            totalAmountProperty = entitySet.getProperty("TotalAmountInUserCurrency_amount")
            totalAmountCurrencyCodeProperty =
                entitySet.getProperty("TotalAmountInUserCurrency_currencyCode")
            entitySet.getProperty("Source")
            entitySet.getProperty("Draft")
            entitySet.getProperty("State")
            entitySet.getProperty("VersionNumber")
            entitySet.getProperty("NextVersion")
            entitySet.getProperty("PreviousVersion")
            entitySet.getProperty("IsDeleted")
            lineItemsProperty = entitySet.getProperty("LineItems")
            commentsProperty = entitySet.getProperty("Comments")
            entitySet.getProperty("CommentsCount")
            entitySet.getProperty("TotalChargeAmountInUserCurrency")
            reqIdProperty = entitySet.getProperty("ReqId")
            // ShippingAddresses, CostCenters and AccountingDetails appear only in this list, not
            // in RequisitionSummaryEntity's otherwise identical list on savedCarts.
            shippingAddressesProperty = entitySet.getProperty("ShippingAddresses")
            costCentersProperty = entitySet.getProperty("CostCenters")
            entitySet.getProperty("AccountingDetails")
            purchaseRequisitionUiStatusProperty = entitySet.getProperty("PurchaseRequisitionUIStatus")
            entitySet.getProperty("PurchaseRequisitionUIStatusCode")
            entitySet.getProperty("SeverityStatus")
            entitySet.getProperty("Criticality")
            reqViewImageUrlProperty = entitySet.getProperty("ReqViewImageURL")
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
            entitySet.getProperty("statusStep")
            entitySet.getProperty("totalSteps")
            entitySet.getProperty("nextStep")
            entitySet.getProperty("nextStepStatus")
        }
    }
}
