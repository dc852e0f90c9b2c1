/*
 * Looks up each of 21 cart and requisition actions on the requisition service model by its
 * namespace-qualified name. The lookups run once, when the class is initialized. No returned
 * handle is stored, so the lookups and the NONE constant are all the class provides.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.model.ServiceModel;
import app.requisition4.RequisitionServiceHolder;

/**
 * Recognized action names.
 */
public abstract class CartActionNames {

    /**
     * A compile-time constant, so other classes that read NONE get an inlined 0 and do not trigger
     * the static lookups below.
     */
    public static final int NONE                                        = 0;

    static {
        // Read once from the shared holder; if it is null at class initialization, the first
        // lookup throws and initialization fails with ExceptionInInitializerError.
        ServiceModel service = RequisitionServiceHolder.service;
        // These names carry the RequisitionUIService prefix, unlike the bare names used by
        // ServiceOperationNames and ValidateCartActionName.
        service.getDataMethod("RequisitionUIService.addCatalogItemToCartAction");
        service.getDataMethod("RequisitionUIService.addNonCatalogItemToCartAction");
        service.getDataMethod("RequisitionUIService.addPunchOutCartAction");
        service.getDataMethod("RequisitionUIService.addToCartAction");
        service.getDataMethod("RequisitionUIService.changeRequisitionAction");
        service.getDataMethod("RequisitionUIService.createDraftAction");
        service.getDataMethod("RequisitionUIService.deleteLineItemsAction");
        service.getDataMethod("RequisitionUIService.deleteRequisitionAction");
        service.getDataMethod("RequisitionUIService.deleteUnAvailableItemsAction");
        service.getDataMethod("RequisitionUIService.discardDraftAction");
        service.getDataMethod("RequisitionUIService.discardDraftLineItemAction");
        service.getDataMethod("RequisitionUIService.emptyCartAction");
        service.getDataMethod("RequisitionUIService.makeAsActiveCartAction");
        service.getDataMethod("RequisitionUIService.refreshCartTaxesAction");
        service.getDataMethod("RequisitionUIService.refreshLineItemTaxesAction");
        service.getDataMethod("RequisitionUIService.refreshRequisitionTaxesAction");
        service.getDataMethod("RequisitionUIService.saveCartAction");
        service.getDataMethod("RequisitionUIService.submitCartAction");
        service.getDataMethod("RequisitionUIService.submitChangedRequisitionAction");
        service.getDataMethod("RequisitionUIService.submitDraftAction");
        service.getDataMethod("RequisitionUIService.withdrawRequisitionAction");
    }
}
