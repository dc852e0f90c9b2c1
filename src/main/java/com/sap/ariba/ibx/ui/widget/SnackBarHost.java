/*
 * Abstract base with no members, returned by SnackBarHostProvider and extended by
 * SnackBarHostImpl.
 */
package com.sap.ariba.ibx.ui.widget;

public abstract class SnackBarHost {
}
