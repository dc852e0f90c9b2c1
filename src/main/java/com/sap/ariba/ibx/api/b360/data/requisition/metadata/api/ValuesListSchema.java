/*
 * Subclasses ComplexValue2 for guidelineAttributeValuesList. Loading the class looks up the single
 * name valuesList on that holder.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class ValuesListSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        // The registry reads this token third, after ItemFieldSchema and LineLabelSchema.
        INIT_TOKEN = 0;
        RequisitionUIServiceTypes.guidelineAttributeValuesList.getProperty("valuesList");
    }

    @Override
    public final boolean isGenerated() {
        return true;
    }

    public ValuesListSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        super(isGenerated, complexType, array);
    }
}
