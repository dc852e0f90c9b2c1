/*
 * Subclasses ComplexValue2 for guidelineListOfMapEntry. Loading the class looks up the names
 * keyName and value on that holder.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class KeyValueSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        INIT_TOKEN = 0;
        RequisitionUIServiceTypes.guidelineListOfMapEntry.getProperty("keyName");
        RequisitionUIServiceTypes.guidelineListOfMapEntry.getProperty("value");
    }

    @Override
    public final boolean isGenerated() {
        return true;
    }

    public KeyValueSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        // Forwards all arguments unchanged. The class keeps no fields apart from the static
        // INIT_TOKEN, which always holds 0.
        super(isGenerated, complexType, array);
    }
}
