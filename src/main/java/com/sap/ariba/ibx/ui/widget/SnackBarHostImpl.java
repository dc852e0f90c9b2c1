/*
 * Snackbar host that keeps the ComponentActivity passed to its constructor in a public final
 * field.
 */
package com.sap.ariba.ibx.ui.widget;

public final class SnackBarHostImpl extends SnackBarHost {
    public final androidx.activity.ComponentActivity dispatcher;

    public SnackBarHostImpl(androidx.activity.ComponentActivity dispatcher) {
        this.dispatcher = dispatcher;
    }
}
