/*
 * Subclasses ComplexValue2 for productEditionInfo. Class loading looks up six flag property names
 * on that holder, once, when RequisitionMetadataRegistry reads INIT_TOKEN.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class ExperienceFlagSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        INIT_TOKEN = 0;
        // Each result is discarded, so only the lookup itself matters. Names are passed exactly as
        // written, including the leading capital.
        RequisitionUIServiceTypes.productEditionInfo.getProperty("IsBuyingExperienceEnabled");
        RequisitionUIServiceTypes.productEditionInfo.getProperty("IsPurchasingExperienceEnabled");
        RequisitionUIServiceTypes.productEditionInfo.getProperty("IsReceivingExperienceEnabled");
        RequisitionUIServiceTypes.productEditionInfo.getProperty("IsCatalogContentHubEnabled");
        RequisitionUIServiceTypes.productEditionInfo.getProperty("IsExpansionPackageEnabled");
        RequisitionUIServiceTypes.productEditionInfo.getProperty("IsIntegratedWithAribaP2P");
    }

    @Override
    public final boolean isGenerated() {
        // Returns true for every instance, whatever isGenerated value the constructor passed on to
        // ComplexValue2.
        return true;
    }

    public ExperienceFlagSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        super(isGenerated, complexType, array);
    }
}
