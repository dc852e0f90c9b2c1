/*
 * Looks up validateCartAction by its bare name on the requisition service model once, when the
 * class initializes, and stores nothing.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.model.ServiceModel;
import app.requisition4.RequisitionServiceHolder;

/**
 * Recognized action names.
 */
public abstract class ValidateCartActionName {

    public static final int NONE                        = 0;

    static {
        ServiceModel service = RequisitionServiceHolder.service;
        service.getDataMethod("validateCartAction");
    }
}
