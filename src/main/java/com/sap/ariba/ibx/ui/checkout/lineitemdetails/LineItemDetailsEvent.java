/*
 * Marker interface with no members; ShowSnackbarEvent implements it.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

public interface LineItemDetailsEvent {
}
