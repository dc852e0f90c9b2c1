/*
 * Subclasses ComplexValue2 for receiptReadyStatus. Loading the class looks up one property,
 * ReceiptReadyPurchaseOrders, when RequisitionMetadataRegistry reads INIT_TOKEN.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class ReceiptReadySchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        // The value is 0 in every case; for the registry, only the act of reading it matters.
        INIT_TOKEN = 0;
        RequisitionUIServiceTypes.receiptReadyStatus.getProperty("ReceiptReadyPurchaseOrders");
    }

    @Override
    public final boolean isGenerated() {
        return true;
    }

    public ReceiptReadySchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        super(isGenerated, complexType, array);
    }
}
