/*
 * Empty final class with no members or behaviour.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

public final class LineItemDetailsHelper {
}
