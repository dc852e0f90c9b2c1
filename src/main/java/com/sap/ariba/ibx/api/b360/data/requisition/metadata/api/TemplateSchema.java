/*
 * Subclasses ComplexValue2 for guidelineSourcingConfig. Loading the class looks up four property
 * names on that holder.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class TemplateSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        INIT_TOKEN = 0;
        // The lookups run in source order. RequisitionMetadataRegistry loads this class after
        // ValidationMessageSchema and before SupplierAttributeSchema, unless other code loaded one
        // of them earlier.
        RequisitionUIServiceTypes.guidelineSourcingConfig.getProperty("templateName");
        RequisitionUIServiceTypes.guidelineSourcingConfig.getProperty("sourcingRequest");
        RequisitionUIServiceTypes.guidelineSourcingConfig.getProperty("awardFromGB");
        RequisitionUIServiceTypes.guidelineSourcingConfig.getProperty("autoPublishRequest");
    }

    @Override
    public final boolean isGenerated() {
        return true;
    }

    public TemplateSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        // A pure pass-through to ComplexValue2.
        super(isGenerated, complexType, array);
    }
}
