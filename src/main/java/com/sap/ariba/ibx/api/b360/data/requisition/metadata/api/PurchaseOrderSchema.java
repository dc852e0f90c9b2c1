/*
 * Subclasses ComplexValue2 for receiptReadyPurchaseOrder. Loading the class looks up
 * PurchaseOrderID and PurchaseOrder on that holder.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

public final class PurchaseOrderSchema extends ComplexValue2 {
    // Read by RequisitionMetadataRegistry to force this class to initialize.
    public static final int INIT_TOKEN;

    static {
        INIT_TOKEN = 0;
        RequisitionUIServiceTypes.receiptReadyPurchaseOrder.getProperty("PurchaseOrderID");
        // This is a separate name from PurchaseOrderID above. The two lookups are independent and
        // run in source order.
        RequisitionUIServiceTypes.receiptReadyPurchaseOrder.getProperty("PurchaseOrder");
    }

    @Override
    public final boolean isGenerated() {
        return true;
    }

    public PurchaseOrderSchema(final boolean isGenerated, final ComplexType complexType, final ExtendedIntArray array) {
        super(isGenerated, complexType, array);
    }
}
