/*
 * Defines the entity class for the requestedItems entity set and makes it Parcelable by writing
 * itself as one JSON string, which RequisitionLineItemCreator parses back against the same set.
 * Its companion also holds thirteen public, volatile Property2 handles for selected columns, all
 * filled while the class is initialized. createdAt is filled by its own initializer, and the other
 * twelve are filled by the init block. That block walks the full column list but keeps only the
 * results it assigns, and code elsewhere can read the handles once the class is initialized.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues

import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

/**
 * The three constructor arguments go straight to Entity; values may be null, and this class adds
 * no check of its own.
 */
class RequisitionLineItem constructor(
    flagH: Boolean,
    type: EntityType,
    values: ExtendedIntArray?
) : Entity(flagH, type, values), Parcelable {

    /**
     * Returns true without consulting any field of the instance.
     */
    override fun isGenerated(): Boolean = true

    companion object {
        @JvmField val CREATOR = RequisitionLineItemCreator()
        /**
         * Unlike the other handles, createdAt is resolved in its own initializer, so it is already
         * set when the init block starts. The createdBy, modifiedAt and modifiedBy lookups in that
         * block are made but not kept.
         */
        @JvmField @Volatile var createdAt: Property2? = RequisitionUIServiceEntitySets.requestedItems.getProperty("createdAt")
        /**
         * Each of these holds null only until the init block below assigns it during the same
         * class initialization. The block has to stay after these declarations, because
         * initializers and init blocks run top to bottom.
         */
        @JvmField @Volatile var itemNumber: Property2? = null
        @JvmField @Volatile var purchaseRequisition: Property2? = null
        @JvmField @Volatile var purchaseRequisitionID: Property2? = null
        @JvmField @Volatile var quantity: Property2? = null
        @JvmField @Volatile var itemShortText: Property2? = null
        @JvmField @Volatile var status: Property2? = null
        /**
         * The total amount is split across two handles, one for the _amount name and one for the
         * _currencyCode name, matching the two separate lookups in the init block.
         */
        @JvmField @Volatile var totalAmountInUserCurrencyAmount: Property2? = null
        @JvmField @Volatile var totalAmountInUserCurrencyCurrencyCode: Property2? = null
        @JvmField @Volatile var lineItemId: Property2? = null
        @JvmField @Volatile var catalogItemImageUrl: Property2? = null
        @JvmField @Volatile var uiStatus: Property2? = null
        @JvmField @Volatile var uomDisplayText: Property2? = null
        /**
         * Runs during class initialization, after every field above has its initial value. Each
         * getProperty call goes to requestedItems in the order written, and an exception from any
         * of them fails initialization of the class as a whole.
         */
        init {
            // Only calls whose result is assigned to a companion field keep anything. The rest,
            // like these three, are made and their result is dropped.
            RequisitionUIServiceEntitySets.requestedItems.getProperty("createdBy")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("modifiedAt")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("modifiedBy")
            // Most columns come in pairs: the plain name, then the same name with _fc, for example
            // ItemNumber followed by ItemNumber_fc. Only the plain name is ever kept in a handle.
            itemNumber = RequisitionUIServiceEntitySets.requestedItems.getProperty("ItemNumber")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ItemNumber_fc")
            purchaseRequisition = RequisitionUIServiceEntitySets.requestedItems.getProperty("PurchaseRequisition")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PurchaseRequisition_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("LeadTime")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("LeadTime_fc")
            // PurchaseRequisitionID has no _fc partner, so the pairing pattern is not uniform;
            // check each name on its own when adding or removing entries.
            purchaseRequisitionID = RequisitionUIServiceEntitySets.requestedItems.getProperty("PurchaseRequisitionID")
            quantity = RequisitionUIServiceEntitySets.requestedItems.getProperty("Quantity")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Quantity_fc")
            // ConnectedSystemItemID, like PurchaseRequisitionID, is requested without an _fc name.
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ConnectedSystemItemID")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Price")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Price_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PriceInUserCurrency")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PriceInUserCurrency_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("UnitOfMeasure")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("UnitOfMeasure_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalNetAmount")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalNetAmount_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalNetAmountInUserCurrency")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalNetAmountInUserCurrency_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Currency")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Currency_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("UserCurrency")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("UserCurrency_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ItemType")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ItemType_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ItemCategory")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ItemCategory_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("AccountAssignmentCategory")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("AccountAssignmentCategory_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("AccountAssignmentDistributionType")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("AccountAssignmentDistributionType_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Supplier")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Supplier_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("VendorId")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("VendorId_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("CompanyCode")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("CompanyCode_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PurchasingOrganization")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PurchasingOrganization_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PurchasingGroup")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PurchasingGroup_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("MaterialGroup")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("MaterialGroup_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ExtCategoryId")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ExtCategoryId_fc")
            // The assignment sits on the plain ItemShortText lookup, not on ItemShortText_fc on
            // the next line; swapping the two lines' roles would make the handle point at the _fc
            // property.
            itemShortText = RequisitionUIServiceEntitySets.requestedItems.getProperty("ItemShortText")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ItemShortText_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Plant")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Plant_fc")
            // CatalogId and CatalogItemId are looked up with no _fc names, which breaks the pairs
            // for two lines.
            RequisitionUIServiceEntitySets.requestedItems.getProperty("CatalogId")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("CatalogItemId")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("SupplierMaterialNumber")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("SupplierMaterialNumber_fc")
            // status is kept from Status, while UIStatus further down feeds the separate uiStatus
            // handle; these are two different lookups.
            status = RequisitionUIServiceEntitySets.requestedItems.getProperty("Status")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Status_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("DeliveryAddress")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("DeliveryAddress_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("DeliverTo")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("DeliverTo_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("IsBlocked")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Description")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Description_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Url")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Url_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PunchoutLevelIndicator")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PunchoutLevelIndicator_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("DeliveryDate")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("DeliveryDate_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ShippingAddress")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ShippingAddress_fc")
            // ProductId has no _fc counterpart, whereas StartDate and EndDate after it return to
            // the pair pattern.
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ProductId")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("StartDate")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("StartDate_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("EndDate")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("EndDate_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ManName")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ManName_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ManPartNumber")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ManPartNumber_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("SupplierPartAuxId")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("SupplierPartAuxId_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ClassificationCodeSystemDomain")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ClassificationCodeSystemDomain_fc")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PriceUnit")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PriceUnit_fc")
            // StoreType and StoreId are single names; ShopType after them is paired again.
            RequisitionUIServiceEntitySets.requestedItems.getProperty("StoreType")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("StoreId")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ShopType")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ShopType_fc")
            // From here the money fields use _amount and _currencyCode suffixes instead of _fc, so
            // each amount takes two lookups.
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalGrossAmount_amount")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalGrossAmount_currencyCode")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalDiscountAmount_amount")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalDiscountAmount_currencyCode")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalGrossAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalGrossAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalDiscountAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalDiscountAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalTaxAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalTaxAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalTaxAmount_amount")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalTaxAmount_currencyCode")
            // Of all the amount and currency pairs, only TotalAmountInUserCurrency has both halves
            // kept, in totalAmountInUserCurrencyAmount and totalAmountInUserCurrencyCurrencyCode.
            totalAmountInUserCurrencyAmount = RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalAmountInUserCurrency_amount")
            totalAmountInUserCurrencyCurrencyCode = RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ExchangeRate")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ExchangeRateReferenceDate")
            // RequisitionHeader also requests Source, Draft, State, VersionNumber, NextVersion,
            // PreviousVersion and IsDeleted, but on recentRequisition. Here they go to
            // requestedItems, and TotalNumberAccepted sits among them without a counterpart there.
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Source")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Draft")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("State")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("VersionNumber")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("NextVersion")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PreviousVersion")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalNumberAccepted")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("IsDeleted")
            // TaxCode_Code and TaxCode_Country are two separate lookups, like the amount pairs.
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TaxCode_Code")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TaxCode_Country")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalChargeAmount")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("TotalChargeAmountInUserCurrency")
            // AccountAssignments, Comments, ApprovalNodes, PurchaseOrder and PricingElements go
            // through the same string lookup as the plain columns; nothing here handles them
            // differently.
            RequisitionUIServiceEntitySets.requestedItems.getProperty("AccountAssignments")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Comments")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ApprovalNodes")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PurchaseOrder")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PricingElements")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PurchaseOrderID")
            // The service amounts follow the same _amount and _currencyCode split, giving four
            // lookups for two values.
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Service_ExpectedAmount_amount")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Service_ExpectedAmount_currencyCode")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Service_MaximumAmount_amount")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("Service_MaximumAmount_currencyCode")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("ItemRequestType")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("CommentsCount")
            // lineItemId and catalogItemImageUrl come from consecutive lookups;
            // CatalogItemMinQuantity right after them is not kept.
            lineItemId = RequisitionUIServiceEntitySets.requestedItems.getProperty("LineItemId")
            catalogItemImageUrl = RequisitionUIServiceEntitySets.requestedItems.getProperty("CatalogItemImageUrl")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("CatalogItemMinQuantity")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("SupplierName")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("LineItemNumberName")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PlantName")
            uiStatus = RequisitionUIServiceEntitySets.requestedItems.getProperty("UIStatus")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("SeverityStatus")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("CompanyName")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PurchasingGroupName")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("MaterialGroupName")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("PurchasingOrganizationName")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("DeliverToFullName")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("DeliveryAddressDetails")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("DefaultDeliveryAddressDetails")
            // uomDisplayText is the last handle filled. After this line the remaining lookups run
            // only for the call itself, and class initialization ends with AccountingInfo.
            uomDisplayText = RequisitionUIServiceEntitySets.requestedItems.getProperty("UOMDisplayText")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("NoOfDaysAgo")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("AccountAssignmentCategoryText")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("CommodityCodeName")
            // GuidelineEvaluateResponse_policyOutputs contains an underscore but none of the _fc,
            // _amount or _currencyCode endings seen above; it is passed as one string like the
            // rest.
            RequisitionUIServiceEntitySets.requestedItems.getProperty("GuidelineEvaluateResponse_policyOutputs")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("IsItemUnavailable")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("IsEditable")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("IsCommentsEditDeleteDisabled")
            RequisitionUIServiceEntitySets.requestedItems.getProperty("AccountingInfo")
        }
    }

    /**
     * Returns 0, so CONTENTS_FILE_DESCRIPTOR is not set; the payload is only text.
     */
    override fun describeContents(): Int {
        return 0
    }

    // The entity is parcelled as its JSON text
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh JsonWriter is built from JsonWriter.DEFAULT on each call, with documentSize and
        // flags set before toText reads this entity. The whole entity becomes one string, and that
        // string is the only thing RequisitionLineItemCreator reads back.
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        dest.writeString(JsonValues.toText(this, writer))
    }
}
