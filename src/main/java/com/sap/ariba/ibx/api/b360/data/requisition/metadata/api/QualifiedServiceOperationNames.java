/*
 * Looks up three service operations by their RequisitionUIService-qualified names when the class
 * initializes and keeps none of the results; ServiceOperationNames does the same with bare names.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.model.ServiceModel;
import app.requisition4.RequisitionServiceHolder;

/**
 * Recognized service operation names.
 */
public abstract class QualifiedServiceOperationNames {

    public static final int NONE                        = 0;

    static {
        ServiceModel service = RequisitionServiceHolder.service;
        service.getDataMethod("RequisitionUIService.getApprovalInfo");
        service.getDataMethod("RequisitionUIService.getProductEditionInfo");
        service.getDataMethod("RequisitionUIService.getReceiptReadinessForOrders");
    }
}
