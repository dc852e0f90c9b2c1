package com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails;

/**
 * Hilt_RequisitionItemDetailsFragment casts its generated component to this type.
 */
public interface ItemDetailsComponent {

}
