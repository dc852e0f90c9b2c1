/*
 * Subclasses ComplexValue2 for guidelinePolicyOutput. Loading the class looks up nine property
 * names on that holder, from severity through fields.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class ValidationMessageSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        INIT_TOKEN = 0;
        RequisitionUIServiceTypes.guidelinePolicyOutput.getProperty("severity");
        RequisitionUIServiceTypes.guidelinePolicyOutput.getProperty("message");
        RequisitionUIServiceTypes.guidelinePolicyOutput.getProperty("name");
        RequisitionUIServiceTypes.guidelinePolicyOutput.getProperty("elementIds");
        RequisitionUIServiceTypes.guidelinePolicyOutput.getProperty("justificationReasons");
        RequisitionUIServiceTypes.guidelinePolicyOutput.getProperty("tierName");
        // Property names are plain strings here, so renaming a property means changing the
        // literal. Nothing in this class checks the names at compile time.
        RequisitionUIServiceTypes.guidelinePolicyOutput.getProperty("sourcingConfig");
        RequisitionUIServiceTypes.guidelinePolicyOutput.getProperty("supplierSelectionConfig");
        RequisitionUIServiceTypes.guidelinePolicyOutput.getProperty("fields");
    }

    @Override
    public final boolean isGenerated() {
        return true;
    }

    public ValidationMessageSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        // Forwards its arguments unchanged. Whatever isGenerated value is passed, the override
        // above still returns true.
        super(isGenerated, complexType, array);
    }
}
