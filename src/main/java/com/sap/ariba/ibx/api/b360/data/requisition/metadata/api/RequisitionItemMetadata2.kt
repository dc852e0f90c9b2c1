package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2

import odata.query.U0_2
import odata.query.X0
import odata.query.o2_2
import odata.support.u_2

/**
 * Requisition item entity, parcelled as a JSON string.
 */
class RequisitionItemMetadata2(generated: Boolean, type: U0_2?, extendedPropertySlotOffsets: u_2?) :
    X0(generated, type, extendedPropertySlotOffsets), Parcelable {

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors, the one kind of
     * special content this value reports.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun v0(): Boolean {
        return true
    }

    /** Writes this entity as a JSON string, or "null" when it can't be converted. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(G4_2.k(this, writer))
    }

    companion object {

        @JvmField
        val CREATOR: RequisitionItemMetadata2Creator = RequisitionItemMetadata2Creator()

        /** ItemNumber */
        @JvmField
        @Volatile
        var itemNumber: o2_2? = null

        /** PurchaseRequisition */
        @JvmField
        @Volatile
        var purchaseRequisition: o2_2? = null

        /** PurchaseRequisitionID */
        @JvmField
        @Volatile
        var purchaseRequisitionId: o2_2? = null

        /** Quantity */
        @JvmField
        @Volatile
        var quantity: o2_2? = null

        /** Price */
        @JvmField
        @Volatile
        var price: o2_2? = null

        /** TotalNetAmount */
        @JvmField
        @Volatile
        var totalNetAmount: o2_2? = null

        /** Currency */
        @JvmField
        @Volatile
        var currency: o2_2? = null

        /** ItemType */
        @JvmField
        @Volatile
        var itemType: o2_2? = null

        /** AccountAssignmentCategory */
        @JvmField
        @Volatile
        var accountAssignmentCategory: o2_2? = null

        /** Supplier */
        @JvmField
        @Volatile
        var supplier: o2_2? = null

        /** CompanyCode */
        @JvmField
        @Volatile
        var companyCode: o2_2? = null

        /** PurchasingOrganization */
        @JvmField
        @Volatile
        var purchasingOrganization: o2_2? = null

        /** PurchasingGroup */
        @JvmField
        @Volatile
        var purchasingGroup: o2_2? = null

        /** MaterialGroup */
        @JvmField
        @Volatile
        var materialGroup: o2_2? = null

        /** ItemShortText */
        @JvmField
        @Volatile
        var itemShortText: o2_2? = null

        /** Plant */
        @JvmField
        @Volatile
        var plant: o2_2? = null

        /** SupplierMaterialNumber */
        @JvmField
        @Volatile
        var supplierMaterialNumber: o2_2? = null

        /** Status */
        @JvmField
        @Volatile
        var status: o2_2? = null

        /** Description */
        @JvmField
        @Volatile
        var description: o2_2? = null

        /** DeliveryDate */
        @JvmField
        @Volatile
        var deliveryDate: o2_2? = null

        /** StartDate */
        @JvmField
        @Volatile
        var startDate: o2_2? = null

        /** EndDate */
        @JvmField
        @Volatile
        var endDate: o2_2? = null

        /** SupplierPartAuxId */
        @JvmField
        @Volatile
        var supplierPartAuxId: o2_2? = null

        /** TotalGrossAmount_amount */
        @JvmField
        @Volatile
        var totalGrossAmount: o2_2? = null

        /** TotalGrossAmount_currencyCode */
        @JvmField
        @Volatile
        var totalGrossAmountCurrencyCode: o2_2? = null

        /** TotalDiscountAmount_amount */
        @JvmField
        @Volatile
        var totalDiscountAmount: o2_2? = null

        /** TotalDiscountAmount_currencyCode */
        @JvmField
        @Volatile
        var totalDiscountAmountCurrencyCode: o2_2? = null

        /** TotalTaxAmount_amount */
        @JvmField
        @Volatile
        var totalTaxAmount: o2_2? = null

        /** TotalTaxAmount_currencyCode */
        @JvmField
        @Volatile
        var totalTaxAmountCurrencyCode: o2_2? = null

        /** TotalAmountInUserCurrency_amount */
        @JvmField
        @Volatile
        var totalAmountInUserCurrency: o2_2? = null

        /** TotalAmountInUserCurrency_currencyCode */
        @JvmField
        @Volatile
        var totalAmountInUserCurrencyCurrencyCode: o2_2? = null

        /** AccountAssignments */
        @JvmField
        @Volatile
        var accountAssignments: o2_2? = null

        /** Comments */
        @JvmField
        @Volatile
        var comments: o2_2? = null

        /** LineItemId */
        @JvmField
        @Volatile
        var lineItemId: o2_2? = null

        /** CatalogItemImageUrl */
        @JvmField
        @Volatile
        var catalogItemImageUrl: o2_2? = null

        /** SupplierName */
        @JvmField
        @Volatile
        var supplierName: o2_2? = null

        /** PlantName */
        @JvmField
        @Volatile
        var plantName: o2_2? = null

        /** UIStatus */
        @JvmField
        @Volatile
        var uiStatus: o2_2? = null

        /** CompanyName */
        @JvmField
        @Volatile
        var companyName: o2_2? = null

        /** PurchasingGroupName */
        @JvmField
        @Volatile
        var purchasingGroupName: o2_2? = null

        /** MaterialGroupName */
        @JvmField
        @Volatile
        var materialGroupName: o2_2? = null

        /** PurchasingOrganizationName */
        @JvmField
        @Volatile
        var purchasingOrganizationName: o2_2? = null

        /** DeliverToFullName */
        @JvmField
        @Volatile
        var deliverToFullName: o2_2? = null

        /** DeliveryAddressDetails */
        @JvmField
        @Volatile
        var deliveryAddressDetails: o2_2? = null

        /** UOMDisplayText */
        @JvmField
        @Volatile
        var uomDisplayText: o2_2? = null

        /** AccountAssignmentCategoryText */
        @JvmField
        @Volatile
        var accountAssignmentCategoryText: o2_2? = null

        /** CommodityCodeName */
        @JvmField
        @Volatile
        var commodityCodeName: o2_2? = null

        /**
         * Property initializers and init blocks run top to bottom, so this block must stay below
         * the "= null" declarations; placed above them, those initializers would run afterwards
         * and reset every field to null. The block runs once, during class initialization, and a
         * lookup that throws fails that initialization and every later use of the class.
         */
        init {
            // Every property of the type is looked up; only some are kept in fields.
            RequisitionUIServiceEntitySets.requisitionItems.u("createdAt")
            // Names are passed exactly as written, lowercase ones such as these included; a change
            // of case is a different name.
            RequisitionUIServiceEntitySets.requisitionItems.u("createdBy")
            RequisitionUIServiceEntitySets.requisitionItems.u("modifiedAt")
            RequisitionUIServiceEntitySets.requisitionItems.u("modifiedBy")
            // Each kept field holds the lookup result for the same name: itemNumber holds
            // u("ItemNumber"), while the ItemNumber_fc result on the next line is dropped.
            itemNumber = RequisitionUIServiceEntitySets.requisitionItems.u("ItemNumber")
            RequisitionUIServiceEntitySets.requisitionItems.u("ItemNumber_fc")
            purchaseRequisition = RequisitionUIServiceEntitySets.requisitionItems.u("PurchaseRequisition")
            RequisitionUIServiceEntitySets.requisitionItems.u("PurchaseRequisition_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("LeadTime")
            RequisitionUIServiceEntitySets.requisitionItems.u("LeadTime_fc")
            purchaseRequisitionId = RequisitionUIServiceEntitySets.requisitionItems.u("PurchaseRequisitionID")
            quantity = RequisitionUIServiceEntitySets.requisitionItems.u("Quantity")
            RequisitionUIServiceEntitySets.requisitionItems.u("Quantity_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("ConnectedSystemItemID")
            price = RequisitionUIServiceEntitySets.requisitionItems.u("Price")
            RequisitionUIServiceEntitySets.requisitionItems.u("Price_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("PriceInUserCurrency")
            RequisitionUIServiceEntitySets.requisitionItems.u("PriceInUserCurrency_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("UnitOfMeasure")
            RequisitionUIServiceEntitySets.requisitionItems.u("UnitOfMeasure_fc")
            totalNetAmount = RequisitionUIServiceEntitySets.requisitionItems.u("TotalNetAmount")
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalNetAmount_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalNetAmountInUserCurrency")
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalNetAmountInUserCurrency_fc")
            currency = RequisitionUIServiceEntitySets.requisitionItems.u("Currency")
            RequisitionUIServiceEntitySets.requisitionItems.u("Currency_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("UserCurrency")
            RequisitionUIServiceEntitySets.requisitionItems.u("UserCurrency_fc")
            itemType = RequisitionUIServiceEntitySets.requisitionItems.u("ItemType")
            RequisitionUIServiceEntitySets.requisitionItems.u("ItemType_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("ItemCategory")
            RequisitionUIServiceEntitySets.requisitionItems.u("ItemCategory_fc")
            accountAssignmentCategory = RequisitionUIServiceEntitySets.requisitionItems.u("AccountAssignmentCategory")
            RequisitionUIServiceEntitySets.requisitionItems.u("AccountAssignmentCategory_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("AccountAssignmentDistributionType")
            RequisitionUIServiceEntitySets.requisitionItems.u("AccountAssignmentDistributionType_fc")
            supplier = RequisitionUIServiceEntitySets.requisitionItems.u("Supplier")
            RequisitionUIServiceEntitySets.requisitionItems.u("Supplier_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("VendorId")
            RequisitionUIServiceEntitySets.requisitionItems.u("VendorId_fc")
            companyCode = RequisitionUIServiceEntitySets.requisitionItems.u("CompanyCode")
            RequisitionUIServiceEntitySets.requisitionItems.u("CompanyCode_fc")
            purchasingOrganization = RequisitionUIServiceEntitySets.requisitionItems.u("PurchasingOrganization")
            RequisitionUIServiceEntitySets.requisitionItems.u("PurchasingOrganization_fc")
            purchasingGroup = RequisitionUIServiceEntitySets.requisitionItems.u("PurchasingGroup")
            RequisitionUIServiceEntitySets.requisitionItems.u("PurchasingGroup_fc")
            materialGroup = RequisitionUIServiceEntitySets.requisitionItems.u("MaterialGroup")
            RequisitionUIServiceEntitySets.requisitionItems.u("MaterialGroup_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("ExtCategoryId")
            RequisitionUIServiceEntitySets.requisitionItems.u("ExtCategoryId_fc")
            itemShortText = RequisitionUIServiceEntitySets.requisitionItems.u("ItemShortText")
            RequisitionUIServiceEntitySets.requisitionItems.u("ItemShortText_fc")
            plant = RequisitionUIServiceEntitySets.requisitionItems.u("Plant")
            RequisitionUIServiceEntitySets.requisitionItems.u("Plant_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("CatalogId")
            RequisitionUIServiceEntitySets.requisitionItems.u("CatalogItemId")
            supplierMaterialNumber = RequisitionUIServiceEntitySets.requisitionItems.u("SupplierMaterialNumber")
            RequisitionUIServiceEntitySets.requisitionItems.u("SupplierMaterialNumber_fc")
            status = RequisitionUIServiceEntitySets.requisitionItems.u("Status")
            RequisitionUIServiceEntitySets.requisitionItems.u("Status_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("DeliveryAddress")
            RequisitionUIServiceEntitySets.requisitionItems.u("DeliveryAddress_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("DeliverTo")
            RequisitionUIServiceEntitySets.requisitionItems.u("DeliverTo_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("IsBlocked")
            description = RequisitionUIServiceEntitySets.requisitionItems.u("Description")
            RequisitionUIServiceEntitySets.requisitionItems.u("Description_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("Url")
            RequisitionUIServiceEntitySets.requisitionItems.u("Url_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("PunchoutLevelIndicator")
            RequisitionUIServiceEntitySets.requisitionItems.u("PunchoutLevelIndicator_fc")
            deliveryDate = RequisitionUIServiceEntitySets.requisitionItems.u("DeliveryDate")
            RequisitionUIServiceEntitySets.requisitionItems.u("DeliveryDate_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("ShippingAddress")
            RequisitionUIServiceEntitySets.requisitionItems.u("ShippingAddress_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("ProductId")
            startDate = RequisitionUIServiceEntitySets.requisitionItems.u("StartDate")
            RequisitionUIServiceEntitySets.requisitionItems.u("StartDate_fc")
            endDate = RequisitionUIServiceEntitySets.requisitionItems.u("EndDate")
            RequisitionUIServiceEntitySets.requisitionItems.u("EndDate_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("ManName")
            RequisitionUIServiceEntitySets.requisitionItems.u("ManName_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("ManPartNumber")
            RequisitionUIServiceEntitySets.requisitionItems.u("ManPartNumber_fc")
            supplierPartAuxId = RequisitionUIServiceEntitySets.requisitionItems.u("SupplierPartAuxId")
            RequisitionUIServiceEntitySets.requisitionItems.u("SupplierPartAuxId_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("ClassificationCodeSystemDomain")
            RequisitionUIServiceEntitySets.requisitionItems.u("ClassificationCodeSystemDomain_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("PriceUnit")
            RequisitionUIServiceEntitySets.requisitionItems.u("PriceUnit_fc")
            RequisitionUIServiceEntitySets.requisitionItems.u("StoreType")
            RequisitionUIServiceEntitySets.requisitionItems.u("StoreId")
            RequisitionUIServiceEntitySets.requisitionItems.u("ShopType")
            RequisitionUIServiceEntitySets.requisitionItems.u("ShopType_fc")
            // Field names drop the "_amount" suffix: totalGrossAmount holds
            // "TotalGrossAmount_amount", and its currency is kept separately in
            // totalGrossAmountCurrencyCode from the "_currencyCode" name.
            totalGrossAmount = RequisitionUIServiceEntitySets.requisitionItems.u("TotalGrossAmount_amount")
            totalGrossAmountCurrencyCode = RequisitionUIServiceEntitySets.requisitionItems.u("TotalGrossAmount_currencyCode")
            totalDiscountAmount = RequisitionUIServiceEntitySets.requisitionItems.u("TotalDiscountAmount_amount")
            totalDiscountAmountCurrencyCode = RequisitionUIServiceEntitySets.requisitionItems.u("TotalDiscountAmount_currencyCode")
            // The InUserCurrency amount and currency-code pairs are looked up but not stored; of
            // that group only TotalAmountInUserCurrency keeps its pair in fields.
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalGrossAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalGrossAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalDiscountAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalDiscountAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalTaxAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalTaxAmountInUserCurrency_currencyCode")
            totalTaxAmount = RequisitionUIServiceEntitySets.requisitionItems.u("TotalTaxAmount_amount")
            totalTaxAmountCurrencyCode = RequisitionUIServiceEntitySets.requisitionItems.u("TotalTaxAmount_currencyCode")
            totalAmountInUserCurrency = RequisitionUIServiceEntitySets.requisitionItems.u("TotalAmountInUserCurrency_amount")
            totalAmountInUserCurrencyCurrencyCode = RequisitionUIServiceEntitySets.requisitionItems.u("TotalAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.requisitionItems.u("ExchangeRate")
            RequisitionUIServiceEntitySets.requisitionItems.u("ExchangeRateReferenceDate")
            RequisitionUIServiceEntitySets.requisitionItems.u("Source")
            RequisitionUIServiceEntitySets.requisitionItems.u("Draft")
            RequisitionUIServiceEntitySets.requisitionItems.u("State")
            RequisitionUIServiceEntitySets.requisitionItems.u("VersionNumber")
            RequisitionUIServiceEntitySets.requisitionItems.u("NextVersion")
            RequisitionUIServiceEntitySets.requisitionItems.u("PreviousVersion")
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalNumberAccepted")
            RequisitionUIServiceEntitySets.requisitionItems.u("IsDeleted")
            RequisitionUIServiceEntitySets.requisitionItems.u("TaxCode_Code")
            RequisitionUIServiceEntitySets.requisitionItems.u("TaxCode_Country")
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalChargeAmount")
            RequisitionUIServiceEntitySets.requisitionItems.u("TotalChargeAmountInUserCurrency")
            accountAssignments = RequisitionUIServiceEntitySets.requisitionItems.u("AccountAssignments")
            comments = RequisitionUIServiceEntitySets.requisitionItems.u("Comments")
            RequisitionUIServiceEntitySets.requisitionItems.u("ApprovalNodes")
            RequisitionUIServiceEntitySets.requisitionItems.u("PurchaseOrder")
            RequisitionUIServiceEntitySets.requisitionItems.u("PricingElements")
            RequisitionUIServiceEntitySets.requisitionItems.u("PurchaseOrderID")
            RequisitionUIServiceEntitySets.requisitionItems.u("Service_ExpectedAmount_amount")
            RequisitionUIServiceEntitySets.requisitionItems.u("Service_ExpectedAmount_currencyCode")
            RequisitionUIServiceEntitySets.requisitionItems.u("Service_MaximumAmount_amount")
            RequisitionUIServiceEntitySets.requisitionItems.u("Service_MaximumAmount_currencyCode")
            RequisitionUIServiceEntitySets.requisitionItems.u("ItemRequestType")
            RequisitionUIServiceEntitySets.requisitionItems.u("CommentsCount")
            lineItemId = RequisitionUIServiceEntitySets.requisitionItems.u("LineItemId")
            catalogItemImageUrl = RequisitionUIServiceEntitySets.requisitionItems.u("CatalogItemImageUrl")
            RequisitionUIServiceEntitySets.requisitionItems.u("CatalogItemMinQuantity")
            supplierName = RequisitionUIServiceEntitySets.requisitionItems.u("SupplierName")
            RequisitionUIServiceEntitySets.requisitionItems.u("LineItemNumberName")
            plantName = RequisitionUIServiceEntitySets.requisitionItems.u("PlantName")
            uiStatus = RequisitionUIServiceEntitySets.requisitionItems.u("UIStatus")
            RequisitionUIServiceEntitySets.requisitionItems.u("SeverityStatus")
            companyName = RequisitionUIServiceEntitySets.requisitionItems.u("CompanyName")
            purchasingGroupName = RequisitionUIServiceEntitySets.requisitionItems.u("PurchasingGroupName")
            materialGroupName = RequisitionUIServiceEntitySets.requisitionItems.u("MaterialGroupName")
            purchasingOrganizationName = RequisitionUIServiceEntitySets.requisitionItems.u("PurchasingOrganizationName")
            deliverToFullName = RequisitionUIServiceEntitySets.requisitionItems.u("DeliverToFullName")
            deliveryAddressDetails = RequisitionUIServiceEntitySets.requisitionItems.u("DeliveryAddressDetails")
            RequisitionUIServiceEntitySets.requisitionItems.u("DefaultDeliveryAddressDetails")
            uomDisplayText = RequisitionUIServiceEntitySets.requisitionItems.u("UOMDisplayText")
            RequisitionUIServiceEntitySets.requisitionItems.u("NoOfDaysAgo")
            accountAssignmentCategoryText = RequisitionUIServiceEntitySets.requisitionItems.u("AccountAssignmentCategoryText")
            commodityCodeName = RequisitionUIServiceEntitySets.requisitionItems.u("CommodityCodeName")
            RequisitionUIServiceEntitySets.requisitionItems.u("GuidelineEvaluateResponse_policyOutputs")
            RequisitionUIServiceEntitySets.requisitionItems.u("IsItemUnavailable")
            RequisitionUIServiceEntitySets.requisitionItems.u("IsEditable")
            RequisitionUIServiceEntitySets.requisitionItems.u("IsCommentsEditDeleteDisabled")
            RequisitionUIServiceEntitySets.requisitionItems.u("AccountingInfo")
        }
    }
}
