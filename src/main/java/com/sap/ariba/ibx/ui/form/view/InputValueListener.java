/*
 * Single-method callback that receives one value of any type.
 */
package com.sap.ariba.ibx.ui.form.view;

public interface InputValueListener {
    void onValue(Object value);
}
