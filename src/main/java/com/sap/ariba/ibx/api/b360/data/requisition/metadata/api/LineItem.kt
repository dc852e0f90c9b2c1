/*
 * LineItem is an Entity that Android can parcel. writeToParcel renders the whole entity to one
 * text string with a JsonWriter set to fixed values, and LineItemCreator, held as CREATOR, reads
 * that string back into a LineItem against the boughtTogetherItems entity set. The companion's
 * init is part of class initialization, so every listed property lookup on boughtTogetherItems
 * runs once, in listing order, before CREATOR can be read. A change to the written text must stay
 * readable by LineItemCreator.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

/**
 * The three constructor arguments go unchanged to Entity. This class adds only parcel support and
 * its companion lookups, and being internal it can be constructed only from inside this module.
 */
class LineItem internal constructor(
    generated: Boolean,
    entityType: EntityType,
    indexes: ExtendedIntArray?
) : Entity(generated, entityType, indexes), Parcelable {
    /**
     * Writes a single string and nothing else, which is the whole contract with
     * LineItemCreator.createFromParcel: that method calls readString once and parses the result.
     * Any extra value written here must be read there at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A new writer is made on each call, starting from JsonWriter.DEFAULT, so settings never
        // carry over from one parcel to the next.
        val writer = JsonWriter(JsonWriter.DEFAULT)
        // documentSize and flags take the same fixed values in each entity class of this package,
        // so they all render their text with the same writer settings.
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    /**
     * 0 declares no file descriptors in the parcel, which fits because only a string is written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true whatever value was passed as generated to the constructor.
     */
    override fun isGenerated(): Boolean {
        return true
    }

    companion object {
        @JvmField val CREATOR = LineItemCreator()

        // Looks up the entity set's properties once when the class loads.
        init {
            // The lookups run in the order written. If any call throws, LineItem's class
            // initialization fails and the class cannot be used afterwards, so a listed name that
            // the entity set cannot resolve breaks LineItem on first use.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("createdAt")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("createdBy")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("modifiedAt")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("modifiedBy")
            // From here most names come in pairs, a base name followed by the same name with _fc
            // appended. PurchaseRequisitionID, ConnectedSystemItemID, CatalogId, CatalogItemId,
            // IsBlocked, ProductId, StoreType and StoreId are looked up without an _fc partner.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ItemNumber")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ItemNumber_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PurchaseRequisition")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PurchaseRequisition_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("LeadTime")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("LeadTime_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PurchaseRequisitionID")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Quantity")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Quantity_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ConnectedSystemItemID")
            // Price and TotalNetAmount are each looked up as four names: the plain name, the
            // InUserCurrency name, and the _fc partner of each.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Price")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Price_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PriceInUserCurrency")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PriceInUserCurrency_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("UnitOfMeasure")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("UnitOfMeasure_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalNetAmount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalNetAmount_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalNetAmountInUserCurrency")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalNetAmountInUserCurrency_fc")
            // Currency and UserCurrency follow the same pairing, each with its _fc partner.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Currency")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Currency_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("UserCurrency")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("UserCurrency_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ItemType")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ItemType_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ItemCategory")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ItemCategory_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("AccountAssignmentCategory")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("AccountAssignmentCategory_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("AccountAssignmentDistributionType")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("AccountAssignmentDistributionType_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Supplier")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Supplier_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("VendorId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("VendorId_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("CompanyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("CompanyCode_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PurchasingOrganization")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PurchasingOrganization_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PurchasingGroup")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PurchasingGroup_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("MaterialGroup")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("MaterialGroup_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ExtCategoryId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ExtCategoryId_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ItemShortText")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ItemShortText_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Plant")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Plant_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("CatalogId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("CatalogItemId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("SupplierMaterialNumber")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("SupplierMaterialNumber_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Status")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Status_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("DeliveryAddress")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("DeliveryAddress_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("DeliverTo")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("DeliverTo_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("IsBlocked")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Description")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Description_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Url")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Url_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PunchoutLevelIndicator")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PunchoutLevelIndicator_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("DeliveryDate")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("DeliveryDate_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ShippingAddress")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ShippingAddress_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ProductId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("StartDate")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("StartDate_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("EndDate")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("EndDate_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ManName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ManName_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ManPartNumber")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ManPartNumber_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("SupplierPartAuxId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("SupplierPartAuxId_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ClassificationCodeSystemDomain")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ClassificationCodeSystemDomain_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PriceUnit")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PriceUnit_fc")
            // StoreType and StoreId have no _fc partner, while ShopType does.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("StoreType")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("StoreId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ShopType")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ShopType_fc")
            // Amounts from here are split into two names each, one ending in _amount and one in
            // _currencyCode, with no _fc partners. TotalGrossAmount, TotalDiscountAmount and
            // TotalTaxAmount each appear both plain and InUserCurrency, while
            // TotalAmountInUserCurrency appears only in its user-currency form, giving fourteen
            // names in all.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalGrossAmount_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalGrossAmount_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalDiscountAmount_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalDiscountAmount_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalGrossAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalGrossAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalDiscountAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalDiscountAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalTaxAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalTaxAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalTaxAmount_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalTaxAmount_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalAmountInUserCurrency_currencyCode")
            // From here to the end of the list, no name has an _fc partner.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ExchangeRate")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ExchangeRateReferenceDate")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Source")
            // Source, Draft, State, VersionNumber, NextVersion and PreviousVersion are also looked
            // up, in this same order, in PurchaseRequisition's init against cart.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Draft")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("State")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("VersionNumber")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("NextVersion")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PreviousVersion")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalNumberAccepted")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("IsDeleted")
            // TaxCode_Code and TaxCode_Country are two separate lookups that share the TaxCode_
            // prefix.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TaxCode_Code")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TaxCode_Country")
            // Unlike the _amount and _currencyCode names above, these two charge totals are single
            // names. Charge's init looks up the same two names against chargeDetail.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalChargeAmount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("TotalChargeAmountInUserCurrency")
            // Comments is looked up here and CommentsCount further down. PurchaseRequisition's
            // init also looks up both names against cart.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("AccountAssignments")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Comments")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ApprovalNodes")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PurchaseOrder")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PricingElements")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PurchaseOrderID")
            // Service_ExpectedAmount and Service_MaximumAmount use the same _amount and
            // _currencyCode split as the totals above.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Service_ExpectedAmount_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Service_ExpectedAmount_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Service_MaximumAmount_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Service_MaximumAmount_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("ItemRequestType")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("CommentsCount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("LineItemId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("CatalogItemImageUrl")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("CatalogItemMinQuantity")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("SupplierName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("LineItemNumberName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PlantName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("UIStatus")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("SeverityStatus")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("CompanyName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PurchasingGroupName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("MaterialGroupName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PurchasingOrganizationName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("DeliverToFullName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("DeliveryAddressDetails")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("DefaultDeliveryAddressDetails")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("UOMDisplayText")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("NoOfDaysAgo")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("AccountAssignmentCategoryText")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("CommodityCodeName")
            // GuidelineEvaluateResponse_policyOutputs is passed whole as one name. Its underscore
            // does not split it into two lookups.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("GuidelineEvaluateResponse_policyOutputs")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("IsItemUnavailable")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("IsEditable")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("IsCommentsEditDeleteDisabled")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("AccountingInfo")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("RelatedCatalogItemId")
            // PunchoutLevel here is a separate name from PunchoutLevelIndicator and its _fc
            // partner, which are looked up earlier.
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("Count")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PunchoutEnabled")
            RequisitionUIServiceEntitySets.boughtTogetherItems.getProperty("PunchoutLevel")
        }
    }
}
