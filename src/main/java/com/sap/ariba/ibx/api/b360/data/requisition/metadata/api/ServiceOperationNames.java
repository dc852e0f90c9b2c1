/*
 * Looks up getApprovalInfo, getProductEditionInfo and getReceiptReadinessForOrders by bare name on
 * the requisition service model, once at class initialization, and keeps no result.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.model.ServiceModel;
import app.requisition4.RequisitionServiceHolder;

/**
 * Recognized service operation names.
 */
public abstract class ServiceOperationNames {

    public static final int NONE                        = 0;

    static {
        ServiceModel service = RequisitionServiceHolder.service;
        service.getDataMethod("getApprovalInfo");
        service.getDataMethod("getProductEditionInfo");
        service.getDataMethod("getReceiptReadinessForOrders");
    }
}
