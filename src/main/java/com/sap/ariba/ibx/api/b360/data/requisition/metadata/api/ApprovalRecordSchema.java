/*
 * Subclasses ComplexValue2 for the approvalInfo type holder. Loading the class looks up four
 * property names on that holder, and RequisitionMetadataRegistry triggers the load.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class ApprovalRecordSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        // If any getProperty call below throws, class initialization fails, and the registry's
        // read of INIT_TOKEN fails with ExceptionInInitializerError.
        INIT_TOKEN = 0;
        RequisitionUIServiceTypes.approvalInfo.getProperty("requisitionId");
        RequisitionUIServiceTypes.approvalInfo.getProperty("lineItemId");
        RequisitionUIServiceTypes.approvalInfo.getProperty("approvalTime");
        RequisitionUIServiceTypes.approvalInfo.getProperty("status");
    }

    @Override
    public final boolean isGenerated() {
        return true;
    }

    public ApprovalRecordSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        super(isGenerated, complexType, array);
    }
}
