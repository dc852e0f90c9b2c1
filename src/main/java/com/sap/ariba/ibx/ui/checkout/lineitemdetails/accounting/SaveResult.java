package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting;

/**
 * Result of a save attempt.
 */
public interface SaveResult {
}
