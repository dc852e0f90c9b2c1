/*
 * Subclasses ComplexValue2 for the addToCartItem holder. Its static block runs once per class
 * loader and looks up 37 property names on that holder, from Quantity through EnforcementArea, in
 * source order. RequisitionMetadataRegistry reads INIT_TOKEN only after it has installed the
 * holder's factory, so these lookups run against a holder whose factory is already set. Instances
 * add no state of their own: the constructor forwards its arguments, and isGenerated is fixed to
 * true.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class ItemFieldSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        // The assignment comes before the lookups, but a throwing lookup still leaves the class
        // unusable: the first access gets ExceptionInInitializerError and later ones get
        // NoClassDefFoundError.
        INIT_TOKEN = 0;
        // Case matters here, and PriceInUserCurrency and UserCurrency are separate names from
        // Price and Currency.
        RequisitionUIServiceTypes.addToCartItem.getProperty("Quantity");
        RequisitionUIServiceTypes.addToCartItem.getProperty("Price");
        RequisitionUIServiceTypes.addToCartItem.getProperty("PriceInUserCurrency");
        RequisitionUIServiceTypes.addToCartItem.getProperty("UnitOfMeasure");
        RequisitionUIServiceTypes.addToCartItem.getProperty("Currency");
        RequisitionUIServiceTypes.addToCartItem.getProperty("UserCurrency");
        RequisitionUIServiceTypes.addToCartItem.getProperty("CatalogId");
        RequisitionUIServiceTypes.addToCartItem.getProperty("CatalogItemId");
        RequisitionUIServiceTypes.addToCartItem.getProperty("VendorId");
        RequisitionUIServiceTypes.addToCartItem.getProperty("ItemShortText");
        RequisitionUIServiceTypes.addToCartItem.getProperty("ExtCategoryId");
        RequisitionUIServiceTypes.addToCartItem.getProperty("ItemCategory");
        RequisitionUIServiceTypes.addToCartItem.getProperty("Description");
        RequisitionUIServiceTypes.addToCartItem.getProperty("SupplierMaterialNumber");
        RequisitionUIServiceTypes.addToCartItem.getProperty("LeadTime");
        RequisitionUIServiceTypes.addToCartItem.getProperty("PunchoutLevelIndicator");
        RequisitionUIServiceTypes.addToCartItem.getProperty("ItemType");
        RequisitionUIServiceTypes.addToCartItem.getProperty("ProductId");
        RequisitionUIServiceTypes.addToCartItem.getProperty("StartDate");
        RequisitionUIServiceTypes.addToCartItem.getProperty("EndDate");
        RequisitionUIServiceTypes.addToCartItem.getProperty("SupplierPartAuxId");
        RequisitionUIServiceTypes.addToCartItem.getProperty("ManName");
        RequisitionUIServiceTypes.addToCartItem.getProperty("ManPartNumber");
        RequisitionUIServiceTypes.addToCartItem.getProperty("Url");
        RequisitionUIServiceTypes.addToCartItem.getProperty("Supplier");
        RequisitionUIServiceTypes.addToCartItem.getProperty("MaterialGroup");
        RequisitionUIServiceTypes.addToCartItem.getProperty("PriceUnit");
        RequisitionUIServiceTypes.addToCartItem.getProperty("ClassificationCodeSystemDomain");
        RequisitionUIServiceTypes.addToCartItem.getProperty("StoreType");
        RequisitionUIServiceTypes.addToCartItem.getProperty("StoreId");
        RequisitionUIServiceTypes.addToCartItem.getProperty("ShopType");
        // The four Service_ names carry a suffix for each part, amount and currencyCode, so each
        // of the two amounts is two separate properties.
        RequisitionUIServiceTypes.addToCartItem.getProperty("Service_ExpectedAmount_amount");
        RequisitionUIServiceTypes.addToCartItem.getProperty("Service_MaximumAmount_amount");
        RequisitionUIServiceTypes.addToCartItem.getProperty("Service_ExpectedAmount_currencyCode");
        RequisitionUIServiceTypes.addToCartItem.getProperty("Service_MaximumAmount_currencyCode");
        RequisitionUIServiceTypes.addToCartItem.getProperty("ItemRequestType");
        RequisitionUIServiceTypes.addToCartItem.getProperty("EnforcementArea");
    }

    @Override
    public final boolean isGenerated() {
        // Overrides the value given to the constructor, so every instance reports true.
        return true;
    }

    public ItemFieldSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        // All three arguments go straight to ComplexValue2, and no checks happen in this
        // constructor.
        super(isGenerated, complexType, array);
    }
}
