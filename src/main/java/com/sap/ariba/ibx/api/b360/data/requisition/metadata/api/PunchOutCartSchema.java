/*
 * Subclasses ComplexValue2 for punchOutCart. Loading the class looks up its single property,
 * PunchOutCartItems, on that holder.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class PunchOutCartSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        INIT_TOKEN = 0;
        // The result is discarded. The call runs once, when RequisitionMetadataRegistry first
        // reads INIT_TOKEN.
        RequisitionUIServiceTypes.punchOutCart.getProperty("PunchOutCartItems");
    }

    @Override
    public final boolean isGenerated() {
        return true;
    }

    public PunchOutCartSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        super(isGenerated, complexType, array);
    }
}
