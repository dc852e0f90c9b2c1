/*
 * Empty base type that checkout UI events such as snackbar requests extend.
 */
package com.sap.ariba.ibx.ui.checkout;

public abstract class UiEvent {
}
