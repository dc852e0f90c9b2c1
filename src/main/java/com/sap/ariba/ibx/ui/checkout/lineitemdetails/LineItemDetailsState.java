/*
 * Marker interface with no members; Hilt_LineItemDetailsFragment casts its generated component to
 * this type before injecting.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

public interface LineItemDetailsState {
}
