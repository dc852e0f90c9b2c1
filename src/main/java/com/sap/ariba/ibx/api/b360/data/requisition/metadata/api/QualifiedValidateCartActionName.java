/*
 * Looks up validateCartAction by its RequisitionUIService-qualified name once at class
 * initialization, without storing the result; ValidateCartActionName uses the bare name.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.model.ServiceModel;
import app.requisition4.RequisitionServiceHolder;

/**
 * Recognized action names.
 */
public abstract class QualifiedValidateCartActionName {

    public static final int NONE                        = 0;

    static {
        ServiceModel service = RequisitionServiceHolder.service;
        service.getDataMethod("RequisitionUIService.validateCartAction");
    }
}
