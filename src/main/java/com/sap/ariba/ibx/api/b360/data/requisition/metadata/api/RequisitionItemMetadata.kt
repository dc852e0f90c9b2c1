/*
 * Makes an entity Parcelable by writing it as one text string, produced by JsonValues.toText with
 * a per-call JsonWriter, and leaves reconstruction to the ExtraRecordCreator held in CREATOR. Its
 * companion initializer resolves a long list of properties on
 * RequisitionUIServiceEntitySets.nonCatalogItems, in source order, the first time the class's
 * statics are initialized. Unlike AccountAssignmentMetadata, it stores none of the returned
 * handles, so other code cannot reach them through this class.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

class RequisitionItemMetadata
/**
 * Passes all three constructor arguments unchanged to Entity and adds no state of its own.
 */
constructor(declaredProperties: Boolean, type: EntityType?, bits: ExtendedIntArray?) :
        Entity(declaredProperties, type, bits), Parcelable {

    // No special contents flag is needed: the parcel holds only the string from writeToParcel.
    override fun describeContents(): Int {
        return 0
    }

    // Always true, whatever the entity's contents.
    override fun isGenerated(): Boolean {
        return true
    }

    // Writes one string and nothing else; the creator must read it back with exactly one
    // readString in the same position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        dest.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField val CREATOR: ExtraRecordCreator = ExtraRecordCreator()

        /**
         * If any lookup here throws, the exception escapes the companion's static initializer. The
         * first access to the class's statics, CREATOR included, then fails with
         * ExceptionInInitializerError, and later accesses fail with NoClassDefFoundError.
         */
        init {
            // The first four names are lower camel case, while every later name starts with a
            // capital letter.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("createdAt")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("createdBy")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("modifiedAt")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("modifiedBy")
            // From here most properties are resolved as a pair: the plain name, then the same name
            // with an _fc suffix. Names such as PurchaseRequisitionID, ConnectedSystemItemID and
            // IsBlocked have no such partner.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ItemNumber")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ItemNumber_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PurchaseRequisition")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PurchaseRequisition_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("LeadTime")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("LeadTime_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PurchaseRequisitionID")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Quantity")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Quantity_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ConnectedSystemItemID")
            // Price, TotalNetAmount and their InUserCurrency forms are each single properties with
            // their own _fc entry, unlike the totals further down that split into _amount and
            // _currencyCode.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Price")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Price_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PriceInUserCurrency")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PriceInUserCurrency_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("UnitOfMeasure")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("UnitOfMeasure_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("TotalNetAmount")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("TotalNetAmount_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalNetAmountInUserCurrency"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalNetAmountInUserCurrency_fc"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Currency")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Currency_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("UserCurrency")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("UserCurrency_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ItemType")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ItemType_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ItemCategory")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ItemCategory_fc")
            // AccountAssignmentCategoryMetadata looks up this same name on
            // accAssignmentCategoriesValueList; here it is resolved on nonCatalogItems instead.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("AccountAssignmentCategory")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "AccountAssignmentCategory_fc"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "AccountAssignmentDistributionType"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "AccountAssignmentDistributionType_fc"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Supplier")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Supplier_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("VendorId")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("VendorId_fc")
            // CompanyCode is also looked up by the account assignment, order and WBS metadata
            // classes, each against its own entity set.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("CompanyCode")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("CompanyCode_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PurchasingOrganization")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "PurchasingOrganization_fc"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PurchasingGroup")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PurchasingGroup_fc")
            // MaterialGroup is paired with _fc here, while MaterialGroupName is looked up near the
            // end without one.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("MaterialGroup")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("MaterialGroup_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ExtCategoryId")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ExtCategoryId_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ItemShortText")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ItemShortText_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Plant")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Plant_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("CatalogId")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("CatalogItemId")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("SupplierMaterialNumber")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "SupplierMaterialNumber_fc"
            )
            // Status, DeliveryAddress, DeliverTo and Description all keep the plain-plus-_fc
            // pattern, while IsBlocked between them has no _fc partner.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Status")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Status_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("DeliveryAddress")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("DeliveryAddress_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("DeliverTo")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("DeliverTo_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("IsBlocked")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Description")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Description_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Url")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Url_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PunchoutLevelIndicator")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "PunchoutLevelIndicator_fc"
            )
            // DeliveryDate is resolved here on nonCatalogItems; DeliveryDetailsMetadata resolves a
            // property of the same name on orderSummary.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("DeliveryDate")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("DeliveryDate_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ShippingAddress")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ShippingAddress_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ProductId")
            // StartDate and EndDate each come with an _fc entry; ProductId just before them does
            // not.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("StartDate")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("StartDate_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("EndDate")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("EndDate_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ManName")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ManName_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ManPartNumber")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ManPartNumber_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("SupplierPartAuxId")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("SupplierPartAuxId_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "ClassificationCodeSystemDomain"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "ClassificationCodeSystemDomain_fc"
            )
            // StoreType and StoreId have no _fc entry, while PriceUnit and ShopType around them
            // do.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PriceUnit")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PriceUnit_fc")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("StoreType")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("StoreId")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ShopType")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ShopType_fc")
            // Seven totals follow, each split into an _amount and a _currencyCode property with no
            // _fc partner: gross, discount and tax in both base and user currency, plus
            // TotalAmountInUserCurrency.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("TotalGrossAmount_amount")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalGrossAmount_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("TotalDiscountAmount_amount")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalDiscountAmount_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalGrossAmountInUserCurrency_amount"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalGrossAmountInUserCurrency_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalDiscountAmountInUserCurrency_amount"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalDiscountAmountInUserCurrency_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalTaxAmountInUserCurrency_amount"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalTaxAmountInUserCurrency_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("TotalTaxAmount_amount")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalTaxAmount_currencyCode"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalAmountInUserCurrency_amount"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalAmountInUserCurrency_currencyCode"
            )
            // None of the remaining names has an _fc partner; TaxCode_Code and TaxCode_Country
            // contain an underscore but are separate properties.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ExchangeRate")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("ExchangeRateReferenceDate")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Source")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("Draft")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("State")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("VersionNumber")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("NextVersion")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("PreviousVersion")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("TotalNumberAccepted")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("IsDeleted")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("TaxCode_Code")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("TaxCode_Country")
            // TotalChargeAmount and its InUserCurrency form are single properties, neither split
            // into _amount and _currencyCode nor given an _fc entry.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("TotalChargeAmount")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty(
                    "TotalChargeAmountInUserCurrency"
            )
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("IsCreatedByPunchIn")
            // LineItemId and Source are also looked up on accountAssignments by
            // AccountAssignmentMetadata; here both come from nonCatalogItems.
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("LineItemId")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("MaterialGroupName")
            RequisitionUIServiceEntitySets.nonCatalogItems.getProperty("UOMDisplayText")
        }
    }
}
