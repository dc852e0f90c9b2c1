/*
 * Declares one method that hands out a SnackBarHost to callers.
 */
package com.sap.ariba.ibx.ui.widget;

public interface SnackBarHostProvider {
    SnackBarHost getSnackBarHost();
}
