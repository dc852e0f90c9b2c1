/*
 * Subclasses ComplexValue2 for guidelineSupplierSelectionConfig. Loading the class looks up five
 * property names on that holder, once per class loader.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class SupplierAttributeSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        INIT_TOKEN = 0;
        // Results are discarded. Whatever getProperty does for a name happens during class
        // initialization, so an exception here would also fail RequisitionMetadataRegistry's
        // static block, which triggers this load.
        RequisitionUIServiceTypes.guidelineSupplierSelectionConfig.getProperty("supplierAttributeNames");
        RequisitionUIServiceTypes.guidelineSupplierSelectionConfig.getProperty("operators");
        RequisitionUIServiceTypes.guidelineSupplierSelectionConfig.getProperty("supplierAttributeValuesList");
        RequisitionUIServiceTypes.guidelineSupplierSelectionConfig.getProperty("keyword");
        RequisitionUIServiceTypes.guidelineSupplierSelectionConfig.getProperty("supplierChooserTemplateListMap");
    }

    @Override
    public final boolean isGenerated() {
        // Always true for instances of this class.
        return true;
    }

    public SupplierAttributeSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        super(isGenerated, complexType, array);
    }
}
