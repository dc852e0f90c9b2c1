package com.sap.cloud.mobile.fiori.formcell;

/**
 * A form cell whose value is handed around as a plain object (FilterFormCell: the list of its picked option indices),
 * as the form cell adapter fills it.
 */
public interface ValueFormCell extends FormCell<Object> {
}
