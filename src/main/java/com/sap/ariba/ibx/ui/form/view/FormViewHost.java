/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.sap.ariba.ibx.ui.form.view;

public interface FormViewHost {
}
