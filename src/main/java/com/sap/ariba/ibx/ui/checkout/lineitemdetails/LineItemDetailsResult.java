/*
 * Marker interface with no members; SaveAttempt implements it.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

public interface LineItemDetailsResult {
}
