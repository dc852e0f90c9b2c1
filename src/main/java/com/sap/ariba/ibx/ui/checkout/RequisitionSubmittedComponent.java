/*
 * Marker type the requisition submitted fragment's injection casts its component to.
 */
package com.sap.ariba.ibx.ui.checkout;

public interface RequisitionSubmittedComponent {
}
