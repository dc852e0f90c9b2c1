package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

/**
 * Initializing this class passes 37 names to property() on addToCartItem, in the order written. It
 * is the first schema class the registry reads, so these calls run before those of every other
 * schema class. The names mix capitalised words with underscored forms such as
 * Service_ExpectedAmount_amount and Service_MaximumAmount_currencyCode. Each is a string literal
 * passed exactly as spelled, so a wrong case or underscore still compiles.
 */
public final class ItemFieldSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        INIT_TOKEN = 0;
        // When this class is reached from the registry, addToCartItem's factory,
        // OpenApiTypeFactoryD(16), is already installed before this first call.
        RequisitionUIServiceTypes.addToCartItem.property("Quantity");
        RequisitionUIServiceTypes.addToCartItem.property("Price");
        RequisitionUIServiceTypes.addToCartItem.property("PriceInUserCurrency");
        RequisitionUIServiceTypes.addToCartItem.property("UnitOfMeasure");
        RequisitionUIServiceTypes.addToCartItem.property("Currency");
        RequisitionUIServiceTypes.addToCartItem.property("UserCurrency");
        RequisitionUIServiceTypes.addToCartItem.property("CatalogId");
        RequisitionUIServiceTypes.addToCartItem.property("CatalogItemId");
        RequisitionUIServiceTypes.addToCartItem.property("VendorId");
        RequisitionUIServiceTypes.addToCartItem.property("ItemShortText");
        RequisitionUIServiceTypes.addToCartItem.property("ExtCategoryId");
        RequisitionUIServiceTypes.addToCartItem.property("ItemCategory");
        RequisitionUIServiceTypes.addToCartItem.property("Description");
        RequisitionUIServiceTypes.addToCartItem.property("SupplierMaterialNumber");
        RequisitionUIServiceTypes.addToCartItem.property("LeadTime");
        RequisitionUIServiceTypes.addToCartItem.property("PunchoutLevelIndicator");
        RequisitionUIServiceTypes.addToCartItem.property("ItemType");
        RequisitionUIServiceTypes.addToCartItem.property("ProductId");
        RequisitionUIServiceTypes.addToCartItem.property("StartDate");
        RequisitionUIServiceTypes.addToCartItem.property("EndDate");
        RequisitionUIServiceTypes.addToCartItem.property("SupplierPartAuxId");
        RequisitionUIServiceTypes.addToCartItem.property("ManName");
        RequisitionUIServiceTypes.addToCartItem.property("ManPartNumber");
        RequisitionUIServiceTypes.addToCartItem.property("Url");
        RequisitionUIServiceTypes.addToCartItem.property("Supplier");
        RequisitionUIServiceTypes.addToCartItem.property("MaterialGroup");
        RequisitionUIServiceTypes.addToCartItem.property("PriceUnit");
        RequisitionUIServiceTypes.addToCartItem.property("ClassificationCodeSystemDomain");
        RequisitionUIServiceTypes.addToCartItem.property("StoreType");
        RequisitionUIServiceTypes.addToCartItem.property("StoreId");
        RequisitionUIServiceTypes.addToCartItem.property("ShopType");
        RequisitionUIServiceTypes.addToCartItem.property("Service_ExpectedAmount_amount");
        RequisitionUIServiceTypes.addToCartItem.property("Service_MaximumAmount_amount");
        RequisitionUIServiceTypes.addToCartItem.property("Service_ExpectedAmount_currencyCode");
        RequisitionUIServiceTypes.addToCartItem.property("Service_MaximumAmount_currencyCode");
        RequisitionUIServiceTypes.addToCartItem.property("ItemRequestType");
        RequisitionUIServiceTypes.addToCartItem.property("EnforcementArea");
    }

    @Override
    public final boolean isComplex() {
        return true;
    }

    public ItemFieldSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        super(isGenerated, complexType, array);
    }
}
