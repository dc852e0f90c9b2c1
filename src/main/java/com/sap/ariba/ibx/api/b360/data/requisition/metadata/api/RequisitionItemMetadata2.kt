/*
 * Lets a requisition item entity be put in an Android Parcel as one JSON string, and keeps static
 * Property2 handles for a subset of the item's properties. All handles live in the companion and
 * are assigned once, in the init block that runs when the class is initialized. Each handle comes
 * from RequisitionUIServiceEntitySets.requisitionItems.getProperty, so that set must be usable
 * before this class is first touched. The init block asks for many more names than it stores,
 * including an "_fc" partner for most names. Code that needs a name with no field here has to call
 * getProperty on requisitionItems itself.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues

import odata.query.EntityType
import odata.query.Entity
import odata.query.Property2
import odata.support.ExtendedIntArray

/**
 * Requisition item entity, parcelled as a JSON string.
 */
class RequisitionItemMetadata2(generated: Boolean, type: EntityType?, extendedPropertySlotOffsets: ExtendedIntArray?) :
    Entity(generated, type, extendedPropertySlotOffsets), Parcelable {

    /**
     * Zero tells Android that the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always true, whatever generated flag reached the Entity constructor.
     */
    override fun isGenerated(): Boolean {
        return true
    }

    /** Writes this entity as a JSON string, or "null" when it can't be converted. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A writer built per call shares no state with other writes, so concurrent parcelling of
        // several items does not mix settings.
        val writer = JsonWriter(JsonWriter.DEFAULT)
        // Both settings are applied before toText reads the writer; changing them here affects
        // only item parcels, not comment parcels.
        writer.documentSize = 400
        writer.flags = 6184
        // The whole entity goes into one string, so the reading side must consume exactly one
        // string per item; the flags argument plays no part.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {

        @JvmField
        val CREATOR: RequisitionHeaderCreator = RequisitionHeaderCreator()

        /** ItemNumber */
        @JvmField
        @Volatile
        var itemNumber: Property2? = null

        /** PurchaseRequisition */
        @JvmField
        @Volatile
        var purchaseRequisition: Property2? = null

        /** PurchaseRequisitionID */
        @JvmField
        @Volatile
        var purchaseRequisitionId: Property2? = null

        /** Quantity */
        @JvmField
        @Volatile
        var quantity: Property2? = null

        /** Price */
        @JvmField
        @Volatile
        var price: Property2? = null

        /** TotalNetAmount */
        @JvmField
        @Volatile
        var totalNetAmount: Property2? = null

        /** Currency */
        @JvmField
        @Volatile
        var currency: Property2? = null

        /** ItemType */
        @JvmField
        @Volatile
        var itemType: Property2? = null

        /** AccountAssignmentCategory */
        @JvmField
        @Volatile
        var accountAssignmentCategory: Property2? = null

        /** Supplier */
        @JvmField
        @Volatile
        var supplier: Property2? = null

        /** CompanyCode */
        @JvmField
        @Volatile
        var companyCode: Property2? = null

        /** PurchasingOrganization */
        @JvmField
        @Volatile
        var purchasingOrganization: Property2? = null

        /** PurchasingGroup */
        @JvmField
        @Volatile
        var purchasingGroup: Property2? = null

        /** MaterialGroup */
        @JvmField
        @Volatile
        var materialGroup: Property2? = null

        /** ItemShortText */
        @JvmField
        @Volatile
        var itemShortText: Property2? = null

        /** Plant */
        @JvmField
        @Volatile
        var plant: Property2? = null

        /** SupplierMaterialNumber */
        @JvmField
        @Volatile
        var supplierMaterialNumber: Property2? = null

        /** Status */
        @JvmField
        @Volatile
        var status: Property2? = null

        /** Description */
        @JvmField
        @Volatile
        var description: Property2? = null

        /** DeliveryDate */
        @JvmField
        @Volatile
        var deliveryDate: Property2? = null

        /** StartDate */
        @JvmField
        @Volatile
        var startDate: Property2? = null

        /** EndDate */
        @JvmField
        @Volatile
        var endDate: Property2? = null

        /** SupplierPartAuxId */
        @JvmField
        @Volatile
        var supplierPartAuxId: Property2? = null

        /** TotalGrossAmount_amount */
        @JvmField
        @Volatile
        var totalGrossAmount: Property2? = null

        /** TotalGrossAmount_currencyCode */
        @JvmField
        @Volatile
        var totalGrossAmountCurrencyCode: Property2? = null

        /** TotalDiscountAmount_amount */
        @JvmField
        @Volatile
        var totalDiscountAmount: Property2? = null

        /** TotalDiscountAmount_currencyCode */
        @JvmField
        @Volatile
        var totalDiscountAmountCurrencyCode: Property2? = null

        /** TotalTaxAmount_amount */
        @JvmField
        @Volatile
        var totalTaxAmount: Property2? = null

        /** TotalTaxAmount_currencyCode */
        @JvmField
        @Volatile
        var totalTaxAmountCurrencyCode: Property2? = null

        /** TotalAmountInUserCurrency_amount */
        @JvmField
        @Volatile
        var totalAmountInUserCurrency: Property2? = null

        /** TotalAmountInUserCurrency_currencyCode */
        @JvmField
        @Volatile
        var totalAmountInUserCurrencyCurrencyCode: Property2? = null

        /** AccountAssignments */
        @JvmField
        @Volatile
        var accountAssignments: Property2? = null

        /** Comments */
        @JvmField
        @Volatile
        var comments: Property2? = null

        /** LineItemId */
        @JvmField
        @Volatile
        var lineItemId: Property2? = null

        /** CatalogItemImageUrl */
        @JvmField
        @Volatile
        var catalogItemImageUrl: Property2? = null

        /** SupplierName */
        @JvmField
        @Volatile
        var supplierName: Property2? = null

        /** PlantName */
        @JvmField
        @Volatile
        var plantName: Property2? = null

        /** UIStatus */
        @JvmField
        @Volatile
        var uiStatus: Property2? = null

        /** CompanyName */
        @JvmField
        @Volatile
        var companyName: Property2? = null

        /** PurchasingGroupName */
        @JvmField
        @Volatile
        var purchasingGroupName: Property2? = null

        /** MaterialGroupName */
        @JvmField
        @Volatile
        var materialGroupName: Property2? = null

        /** PurchasingOrganizationName */
        @JvmField
        @Volatile
        var purchasingOrganizationName: Property2? = null

        /** DeliverToFullName */
        @JvmField
        @Volatile
        var deliverToFullName: Property2? = null

        /** DeliveryAddressDetails */
        @JvmField
        @Volatile
        var deliveryAddressDetails: Property2? = null

        /** UOMDisplayText */
        @JvmField
        @Volatile
        var uomDisplayText: Property2? = null

        /** AccountAssignmentCategoryText */
        @JvmField
        @Volatile
        var accountAssignmentCategoryText: Property2? = null

        /** CommodityCodeName */
        @JvmField
        @Volatile
        var commodityCodeName: Property2? = null

        /**
         * Every field above starts as null and gets its value only here, so a reader that runs
         * during class initialization, before this block, sees null.
         */
        init {
            // Every property of the type is looked up; only some are kept in fields.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("createdAt")
            // Unlike the comment class, createdAt and the other audit names have no field here;
            // they are looked up and the result is dropped.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("createdBy")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("modifiedAt")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("modifiedBy")
            // Each field is nullable, so readers must handle null both before this block and for
            // any null that getProperty returns.
            itemNumber = RequisitionUIServiceEntitySets.requisitionItems.getProperty("ItemNumber")
            // The "_fc" partner of a stored name is never stored; for example, ItemNumber has a
            // field and ItemNumber_fc does not.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ItemNumber_fc")
            // PurchaseRequisition and PurchaseRequisitionID are separate names held in separate
            // fields, purchaseRequisition here and purchaseRequisitionId two lines below.
            purchaseRequisition = RequisitionUIServiceEntitySets.requisitionItems.getProperty("PurchaseRequisition")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PurchaseRequisition_fc")
            // LeadTime and its partner are looked up without a field, so using them means calling
            // getProperty again.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("LeadTime")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("LeadTime_fc")
            purchaseRequisitionId = RequisitionUIServiceEntitySets.requisitionItems.getProperty("PurchaseRequisitionID")
            quantity = RequisitionUIServiceEntitySets.requisitionItems.getProperty("Quantity")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Quantity_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ConnectedSystemItemID")
            // Only "Price" reaches the price field; PriceInUserCurrency on the next lines is
            // dropped.
            price = RequisitionUIServiceEntitySets.requisitionItems.getProperty("Price")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Price_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PriceInUserCurrency")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PriceInUserCurrency_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("UnitOfMeasure")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("UnitOfMeasure_fc")
            // totalNetAmount holds "TotalNetAmount" only; the user-currency variant just after it
            // is not kept.
            totalNetAmount = RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalNetAmount")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalNetAmount_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalNetAmountInUserCurrency")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalNetAmountInUserCurrency_fc")
            // The currency field holds "Currency", not "UserCurrency", which is looked up two
            // lines later and dropped.
            currency = RequisitionUIServiceEntitySets.requisitionItems.getProperty("Currency")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Currency_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("UserCurrency")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("UserCurrency_fc")
            itemType = RequisitionUIServiceEntitySets.requisitionItems.getProperty("ItemType")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ItemType_fc")
            // ItemCategory is a different name from ItemType above and has no field.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ItemCategory")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ItemCategory_fc")
            accountAssignmentCategory = RequisitionUIServiceEntitySets.requisitionItems.getProperty("AccountAssignmentCategory")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("AccountAssignmentCategory_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("AccountAssignmentDistributionType")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("AccountAssignmentDistributionType_fc")
            // supplier holds "Supplier"; VendorId below is a separate name and is not stored.
            supplier = RequisitionUIServiceEntitySets.requisitionItems.getProperty("Supplier")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Supplier_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("VendorId")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("VendorId_fc")
            companyCode = RequisitionUIServiceEntitySets.requisitionItems.getProperty("CompanyCode")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("CompanyCode_fc")
            purchasingOrganization = RequisitionUIServiceEntitySets.requisitionItems.getProperty("PurchasingOrganization")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PurchasingOrganization_fc")
            purchasingGroup = RequisitionUIServiceEntitySets.requisitionItems.getProperty("PurchasingGroup")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PurchasingGroup_fc")
            materialGroup = RequisitionUIServiceEntitySets.requisitionItems.getProperty("MaterialGroup")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("MaterialGroup_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ExtCategoryId")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ExtCategoryId_fc")
            itemShortText = RequisitionUIServiceEntitySets.requisitionItems.getProperty("ItemShortText")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ItemShortText_fc")
            plant = RequisitionUIServiceEntitySets.requisitionItems.getProperty("Plant")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Plant_fc")
            // CatalogId and CatalogItemId are among the few names here looked up with no "_fc"
            // partner.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("CatalogId")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("CatalogItemId")
            supplierMaterialNumber = RequisitionUIServiceEntitySets.requisitionItems.getProperty("SupplierMaterialNumber")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("SupplierMaterialNumber_fc")
            // status holds "Status"; the separate name "UIStatus" is stored in uiStatus further
            // down.
            status = RequisitionUIServiceEntitySets.requisitionItems.getProperty("Status")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Status_fc")
            // DeliveryAddress and DeliverTo are dropped; deliveryAddressDetails and
            // deliverToFullName further down come from other names.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("DeliveryAddress")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("DeliveryAddress_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("DeliverTo")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("DeliverTo_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("IsBlocked")
            description = RequisitionUIServiceEntitySets.requisitionItems.getProperty("Description")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Description_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Url")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Url_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PunchoutLevelIndicator")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PunchoutLevelIndicator_fc")
            // deliveryDate, startDate and endDate each hold their own name; none of their "_fc"
            // partners is kept.
            deliveryDate = RequisitionUIServiceEntitySets.requisitionItems.getProperty("DeliveryDate")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("DeliveryDate_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ShippingAddress")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ShippingAddress_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ProductId")
            startDate = RequisitionUIServiceEntitySets.requisitionItems.getProperty("StartDate")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("StartDate_fc")
            endDate = RequisitionUIServiceEntitySets.requisitionItems.getProperty("EndDate")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("EndDate_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ManName")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ManName_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ManPartNumber")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ManPartNumber_fc")
            supplierPartAuxId = RequisitionUIServiceEntitySets.requisitionItems.getProperty("SupplierPartAuxId")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("SupplierPartAuxId_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ClassificationCodeSystemDomain")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ClassificationCodeSystemDomain_fc")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PriceUnit")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PriceUnit_fc")
            // StoreType and StoreId have no partner, while ShopType below does; none of the three
            // is stored.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("StoreType")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("StoreId")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ShopType")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ShopType_fc")
            // Amount and currency are split across two names; for example,
            // "TotalGrossAmount_amount" goes to totalGrossAmount and
            // "TotalGrossAmount_currencyCode" to totalGrossAmountCurrencyCode, so a full value
            // needs both fields.
            totalGrossAmount = RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalGrossAmount_amount")
            totalGrossAmountCurrencyCode = RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalGrossAmount_currencyCode")
            totalDiscountAmount = RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalDiscountAmount_amount")
            totalDiscountAmountCurrencyCode = RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalDiscountAmount_currencyCode")
            // The InUserCurrency variants of gross, discount and tax are looked up and dropped;
            // only the TotalAmountInUserCurrency pair further down is stored.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalGrossAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalGrossAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalDiscountAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalDiscountAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalTaxAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalTaxAmountInUserCurrency_currencyCode")
            // Each assignment depends only on its own string, so the tax pair coming after the
            // dropped user-currency lookups does not change what it receives.
            totalTaxAmount = RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalTaxAmount_amount")
            totalTaxAmountCurrencyCode = RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalTaxAmount_currencyCode")
            totalAmountInUserCurrency = RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalAmountInUserCurrency_amount")
            totalAmountInUserCurrencyCurrencyCode = RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalAmountInUserCurrency_currencyCode")
            // Exchange-rate names are looked up only; no field exposes them.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ExchangeRate")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ExchangeRateReferenceDate")
            // These are the same three names the comment class looks up without storing.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Source")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Draft")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("State")
            // Version-related names are looked up and dropped.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("VersionNumber")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("NextVersion")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PreviousVersion")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalNumberAccepted")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("IsDeleted")
            // TaxCode_Code and TaxCode_Country do not follow the _amount/_currencyCode pattern and
            // are not stored.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TaxCode_Code")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TaxCode_Country")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalChargeAmount")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("TotalChargeAmountInUserCurrency")
            // AccountAssignments and Comments are held in the same Property2 type as the simpler
            // names above.
            accountAssignments = RequisitionUIServiceEntitySets.requisitionItems.getProperty("AccountAssignments")
            comments = RequisitionUIServiceEntitySets.requisitionItems.getProperty("Comments")
            // ApprovalNodes, PurchaseOrder and PricingElements are dropped, as is PurchaseOrderID
            // below.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ApprovalNodes")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PurchaseOrder")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PricingElements")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("PurchaseOrderID")
            // The Service amounts follow the same _amount/_currencyCode split as the totals but
            // have no fields.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Service_ExpectedAmount_amount")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Service_ExpectedAmount_currencyCode")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Service_MaximumAmount_amount")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("Service_MaximumAmount_currencyCode")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("ItemRequestType")
            // CommentsCount is a separate name from Comments and is not kept.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("CommentsCount")
            // lineItemId and catalogItemImageUrl are stored, while CatalogItemMinQuantity between
            // them is dropped.
            lineItemId = RequisitionUIServiceEntitySets.requisitionItems.getProperty("LineItemId")
            catalogItemImageUrl = RequisitionUIServiceEntitySets.requisitionItems.getProperty("CatalogItemImageUrl")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("CatalogItemMinQuantity")
            supplierName = RequisitionUIServiceEntitySets.requisitionItems.getProperty("SupplierName")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("LineItemNumberName")
            plantName = RequisitionUIServiceEntitySets.requisitionItems.getProperty("PlantName")
            uiStatus = RequisitionUIServiceEntitySets.requisitionItems.getProperty("UIStatus")
            // SeverityStatus is dropped; only UIStatus on the previous line is kept.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("SeverityStatus")
            companyName = RequisitionUIServiceEntitySets.requisitionItems.getProperty("CompanyName")
            purchasingGroupName = RequisitionUIServiceEntitySets.requisitionItems.getProperty("PurchasingGroupName")
            materialGroupName = RequisitionUIServiceEntitySets.requisitionItems.getProperty("MaterialGroupName")
            purchasingOrganizationName = RequisitionUIServiceEntitySets.requisitionItems.getProperty("PurchasingOrganizationName")
            deliverToFullName = RequisitionUIServiceEntitySets.requisitionItems.getProperty("DeliverToFullName")
            deliveryAddressDetails = RequisitionUIServiceEntitySets.requisitionItems.getProperty("DeliveryAddressDetails")
            // Only DeliveryAddressDetails is stored; its Default variant here is dropped.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("DefaultDeliveryAddressDetails")
            uomDisplayText = RequisitionUIServiceEntitySets.requisitionItems.getProperty("UOMDisplayText")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("NoOfDaysAgo")
            accountAssignmentCategoryText = RequisitionUIServiceEntitySets.requisitionItems.getProperty("AccountAssignmentCategoryText")
            commodityCodeName = RequisitionUIServiceEntitySets.requisitionItems.getProperty("CommodityCodeName")
            // This suffix is not one of the amount or currency pairs; the name is looked up and
            // dropped.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("GuidelineEvaluateResponse_policyOutputs")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("IsItemUnavailable")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("IsEditable")
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("IsCommentsEditDeleteDisabled")
            // After this last lookup each field has been assigned exactly once; because the fields
            // are @Volatile vars, any later reassignment is seen by other threads.
            RequisitionUIServiceEntitySets.requisitionItems.getProperty("AccountingInfo")
        }
    }
}
