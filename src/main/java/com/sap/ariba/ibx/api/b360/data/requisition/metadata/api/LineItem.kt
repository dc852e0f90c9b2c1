package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.DataContext
import odata.query.DateTimeValue
import odata.query.Entity
import odata.query.EntityType
import odata.query.JsonDataContext
import odata.support.ExtendedIntArray
import odata.support.StringUtils
import app.json.EpochDefaults
import app.json.JsonElement

/**
 * Line item entity that is parcelled as one JSON text string. Its companion looks up 162
 * boughtTogetherItems properties by name when the class is first loaded.
 */
class LineItem internal constructor(
    generated: Boolean,
    entityType: EntityType,
    indexes: ExtendedIntArray
) : Entity(generated, entityType, indexes), Parcelable {
    /**
     * Writes exactly one string and nothing else, so LineItemCreator.createFromParcel reads
     * exactly one string back. Any extra write here needs a matching read there, in the same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val epoch: DateTimeValue = EpochDefaults.epoch
        // A fresh context is made on every call, so the version and flags set below never carry
        // over into another serialisation.
        val context: DataContext = JsonDataContext(JsonDataContext.DEFAULT)
        context.version = 400
        context.flags = 6184
        val json: JsonElement? = G4_2.k(this, context)
        // When no JSON is produced, the text null is written instead of a null string. The reader
        // then receives those four characters as its entity name.
        out.writeString(if (json == null) "null" else StringUtils.toText(json))
    }

    /**
     * Zero, because the flattened form holds only a string and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always true, whatever generated flag was passed to the constructor.
     */
    override fun isGenerated(): Boolean {
        return true
    }

    companion object {
        @JvmField val CREATOR = LineItemCreator()

        // Looks up the entity set's properties once when the class loads.
        init {
            // property() is called here only for the lookup, and every result is discarded. Lookup
            // is by string, so each name must match the metadata spelling and case exactly:
            // createdAt is lower camel, while ItemNumber starts upper case.
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("createdAt")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("createdBy")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("modifiedAt")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("modifiedBy")
            // Most fields come as pairs, with the base name directly followed by the same name
            // plus _fc, e.g. ItemNumber then ItemNumber_fc. The list keeps each pair adjacent.
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ItemNumber")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ItemNumber_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PurchaseRequisition")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PurchaseRequisition_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("LeadTime")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("LeadTime_fc")
            // Not every name has an _fc partner. PurchaseRequisitionID, ConnectedSystemItemID,
            // IsBlocked, CatalogId, CatalogItemId, ProductId, StoreType and StoreId stand alone.
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PurchaseRequisitionID")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Quantity")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Quantity_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ConnectedSystemItemID")
            // Price and PriceInUserCurrency are separate properties, each with its own _fc
            // partner. The TotalNetAmount lookups below follow the same pattern.
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Price")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Price_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PriceInUserCurrency")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PriceInUserCurrency_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("UnitOfMeasure")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("UnitOfMeasure_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalNetAmount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalNetAmount_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalNetAmountInUserCurrency")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalNetAmountInUserCurrency_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Currency")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Currency_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("UserCurrency")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("UserCurrency_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ItemType")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ItemType_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ItemCategory")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ItemCategory_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("AccountAssignmentCategory")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("AccountAssignmentCategory_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("AccountAssignmentDistributionType")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("AccountAssignmentDistributionType_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Supplier")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Supplier_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("VendorId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("VendorId_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("CompanyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("CompanyCode_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PurchasingOrganization")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PurchasingOrganization_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PurchasingGroup")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PurchasingGroup_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("MaterialGroup")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("MaterialGroup_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ExtCategoryId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ExtCategoryId_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ItemShortText")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ItemShortText_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Plant")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Plant_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("CatalogId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("CatalogItemId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("SupplierMaterialNumber")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("SupplierMaterialNumber_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Status")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Status_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("DeliveryAddress")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("DeliveryAddress_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("DeliverTo")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("DeliverTo_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("IsBlocked")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Description")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Description_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Url")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Url_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PunchoutLevelIndicator")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PunchoutLevelIndicator_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("DeliveryDate")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("DeliveryDate_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ShippingAddress")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ShippingAddress_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ProductId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("StartDate")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("StartDate_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("EndDate")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("EndDate_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ManName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ManName_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ManPartNumber")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ManPartNumber_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("SupplierPartAuxId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("SupplierPartAuxId_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ClassificationCodeSystemDomain")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ClassificationCodeSystemDomain_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PriceUnit")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PriceUnit_fc")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("StoreType")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("StoreId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ShopType")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ShopType_fc")
            // From here on, each amount is split into two properties, _amount and _currencyCode,
            // e.g. TotalGrossAmount_amount with TotalGrossAmount_currencyCode. None of these has
            // an _fc partner.
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalGrossAmount_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalGrossAmount_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalDiscountAmount_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalDiscountAmount_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalGrossAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalGrossAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalDiscountAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalDiscountAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalTaxAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalTaxAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalTaxAmount_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalTaxAmount_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalAmountInUserCurrency_currencyCode")
            // From ExchangeRate to the end of the list, no name has an _fc partner.
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ExchangeRate")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ExchangeRateReferenceDate")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Source")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Draft")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("State")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("VersionNumber")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("NextVersion")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PreviousVersion")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalNumberAccepted")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("IsDeleted")
            // TaxCode_Code and TaxCode_Country are two separate properties, each looked up on its
            // own; no single TaxCode name is looked up.
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TaxCode_Code")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TaxCode_Country")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalChargeAmount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("TotalChargeAmountInUserCurrency")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("AccountAssignments")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Comments")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ApprovalNodes")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PurchaseOrder")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PricingElements")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PurchaseOrderID")
            // Service amounts use the same _amount and _currencyCode split as the totals above.
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Service_ExpectedAmount_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Service_ExpectedAmount_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Service_MaximumAmount_amount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Service_MaximumAmount_currencyCode")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("ItemRequestType")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("CommentsCount")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("LineItemId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("CatalogItemImageUrl")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("CatalogItemMinQuantity")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("SupplierName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("LineItemNumberName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PlantName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("UIStatus")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("SeverityStatus")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("CompanyName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PurchasingGroupName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("MaterialGroupName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PurchasingOrganizationName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("DeliverToFullName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("DeliveryAddressDetails")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("DefaultDeliveryAddressDetails")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("UOMDisplayText")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("NoOfDaysAgo")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("AccountAssignmentCategoryText")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("CommodityCodeName")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("GuidelineEvaluateResponse_policyOutputs")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("IsItemUnavailable")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("IsEditable")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("IsCommentsEditDeleteDisabled")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("AccountingInfo")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("RelatedCatalogItemId")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("Count")
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PunchoutEnabled")
            // PunchoutLevel is a different name from PunchoutLevelIndicator, which is looked up
            // earlier with its _fc partner.
            RequisitionUIServiceEntitySets.boughtTogetherItems.property("PunchoutLevel")
        }
    }
}
