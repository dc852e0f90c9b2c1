/*
 * Subclasses ComplexValue2 for deliveryAddress. Loading the class looks up the four numbered names
 * on that holder, line0 to line3, counting from zero.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class LineLabelSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        INIT_TOKEN = 0;
        RequisitionUIServiceTypes.deliveryAddress.getProperty("line0");
        RequisitionUIServiceTypes.deliveryAddress.getProperty("line1");
        RequisitionUIServiceTypes.deliveryAddress.getProperty("line2");
        RequisitionUIServiceTypes.deliveryAddress.getProperty("line3");
    }

    @Override
    public final boolean isGenerated() {
        // Fixed to true, whatever isGenerated argument the constructor hands to ComplexValue2.
        return true;
    }

    public LineLabelSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        super(isGenerated, complexType, array);
    }
}
