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
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * A requisition item entity that crosses process boundaries as one JSON string. Its property names
 * live on the shared nonCatalogItems entity set and are registered once, by the companion
 * initializer below.
 */
class RequisitionItemMetadata
constructor(declaredProperties: Boolean, type: EntityType?, bits: ExtendedIntArray?) :
        Entity(declaredProperties, type, bits), Parcelable {

    // Zero means the parcel carries no file descriptors. The payload is a single string.
    override fun describeContents(): Int {
        return 0
    }

    // Always true, with no per-instance condition.
    override fun isGenerated(): Boolean {
        return true
    }

    // Writes exactly one string and nothing else, so the reading side must read exactly one string
    // as well. The flags argument is not consulted.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Read only for its side effect of loading the defaults.
        val defaults: DateTimeValue = EpochDefaults.instance
        // A new writer is built on every call, so the settings below never carry over from one
        // parcel to the next.
        val context: DataContext = JsonWriter(JsonWriter.DEFAULT_OPTIONS)
        // Both settings apply only to this call's writer instance.
        context.documentSize = 400
        context.flags = 6184
        // The conversion can yield null. That case is handled on the next line instead of being
        // passed to the string conversion.
        val json: JsonElement? = G4_2.k(this, context)
        // A null result is written as the four-letter text "null", not as a null string, so the
        // reader gets text rather than a null marker for that case.
        dest.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }

    companion object {
        @JvmField val CREATOR: ExtraRecordCreator = ExtraRecordCreator()

        /**
         * Runs once, when the class is first initialized, and adds every name to the shared
         * nonCatalogItems set. Code that reads that set before this class is touched sees none of
         * these properties.
         */
        init {
            // The four audit fields come first and have no _fc partner.
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("createdAt")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("createdBy")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("modifiedAt")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("modifiedBy")
            // From here most names are paired with a matching _fc entry, but not all.
            // PurchaseRequisitionID, ConnectedSystemItemID, CatalogId, CatalogItemId, IsBlocked,
            // ProductId, StoreType and StoreId stand alone, so don't add partners by pattern.
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ItemNumber")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ItemNumber_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PurchaseRequisition")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PurchaseRequisition_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("LeadTime")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("LeadTime_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PurchaseRequisitionID")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Quantity")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Quantity_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ConnectedSystemItemID")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Price")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Price_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PriceInUserCurrency")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PriceInUserCurrency_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("UnitOfMeasure")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("UnitOfMeasure_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("TotalNetAmount")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("TotalNetAmount_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalNetAmountInUserCurrency"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalNetAmountInUserCurrency_fc"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Currency")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Currency_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("UserCurrency")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("UserCurrency_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ItemType")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ItemType_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ItemCategory")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ItemCategory_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("AccountAssignmentCategory")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "AccountAssignmentCategory_fc"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "AccountAssignmentDistributionType"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "AccountAssignmentDistributionType_fc"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Supplier")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Supplier_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("VendorId")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("VendorId_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("CompanyCode")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("CompanyCode_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PurchasingOrganization")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "PurchasingOrganization_fc"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PurchasingGroup")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PurchasingGroup_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("MaterialGroup")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("MaterialGroup_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ExtCategoryId")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ExtCategoryId_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ItemShortText")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ItemShortText_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Plant")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Plant_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("CatalogId")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("CatalogItemId")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("SupplierMaterialNumber")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "SupplierMaterialNumber_fc"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Status")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Status_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("DeliveryAddress")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("DeliveryAddress_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("DeliverTo")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("DeliverTo_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("IsBlocked")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Description")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Description_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Url")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Url_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PunchoutLevelIndicator")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "PunchoutLevelIndicator_fc"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("DeliveryDate")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("DeliveryDate_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ShippingAddress")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ShippingAddress_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ProductId")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("StartDate")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("StartDate_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("EndDate")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("EndDate_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ManName")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ManName_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ManPartNumber")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ManPartNumber_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("SupplierPartAuxId")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("SupplierPartAuxId_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "ClassificationCodeSystemDomain"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "ClassificationCodeSystemDomain_fc"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PriceUnit")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PriceUnit_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("StoreType")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("StoreId")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ShopType")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ShopType_fc")
            // From here, monetary totals are split into an _amount and a _currencyCode entry each,
            // with no _fc partner. Keep both halves of a pair together when adding or removing
            // one.
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("TotalGrossAmount_amount")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalGrossAmount_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("TotalDiscountAmount_amount")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalDiscountAmount_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalGrossAmountInUserCurrency_amount"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalGrossAmountInUserCurrency_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalDiscountAmountInUserCurrency_amount"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalDiscountAmountInUserCurrency_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalTaxAmountInUserCurrency_amount"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalTaxAmountInUserCurrency_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("TotalTaxAmount_amount")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalTaxAmount_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalAmountInUserCurrency_amount"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalAmountInUserCurrency_currencyCode"
            )
            // None of the remaining names has an _fc partner.
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ExchangeRate")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("ExchangeRateReferenceDate")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Source")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("Draft")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("State")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("VersionNumber")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("NextVersion")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("PreviousVersion")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("TotalNumberAccepted")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("IsDeleted")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("TaxCode_Code")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("TaxCode_Country")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("TotalChargeAmount")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty(
                    "TotalChargeAmountInUserCurrency"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("IsCreatedByPunchIn")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("LineItemId")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("MaterialGroupName")
            RequisitionUIServiceEntitySets.nonCatalogItems.addProperty("UOMDisplayText")
        }
    }
}
