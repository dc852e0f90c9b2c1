package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

/**
 * Initializing this class passes nine names to property() on guidelinePolicyOutput, in the order
 * written. In the registry's read order it initializes before TemplateSchema and
 * SupplierAttributeSchema, which register on guidelineSourcingConfig and
 * guidelineSupplierSelectionConfig.
 */
public final class ValidationMessageSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        INIT_TOKEN = 0;
        RequisitionUIServiceTypes.guidelinePolicyOutput.property("severity");
        RequisitionUIServiceTypes.guidelinePolicyOutput.property("message");
        RequisitionUIServiceTypes.guidelinePolicyOutput.property("name");
        RequisitionUIServiceTypes.guidelinePolicyOutput.property("elementIds");
        RequisitionUIServiceTypes.guidelinePolicyOutput.property("justificationReasons");
        RequisitionUIServiceTypes.guidelinePolicyOutput.property("tierName");
        RequisitionUIServiceTypes.guidelinePolicyOutput.property("sourcingConfig");
        RequisitionUIServiceTypes.guidelinePolicyOutput.property("supplierSelectionConfig");
        RequisitionUIServiceTypes.guidelinePolicyOutput.property("fields");
    }

    @Override
    public final boolean isComplex() {
        return true;
    }

    public ValidationMessageSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        super(isGenerated, complexType, array);
    }
}
