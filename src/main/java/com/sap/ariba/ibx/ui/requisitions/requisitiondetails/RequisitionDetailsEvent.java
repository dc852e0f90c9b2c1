/*
 * Marker type for requisition details events such as ShowSnackbarEvent; declares no methods.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails;

public interface RequisitionDetailsEvent {

}
