package com.sap.cloud.mobile.fiori.formcell;

/**
 * A form cell's value-change listener under the short names the app's listeners override:
 * {@code a} reacts to a new value and {@code d} gives the text shown for a value.
 */
public abstract class t_2 extends FormCell.CellValueChangeListener<Object> {

    public abstract void a(Object value);

    public String d(Object value) {
        return super.formatValue(value);
    }

    @Override
    public final void cellChangeHandler(Object value) {
        a(value);
    }

    @Override
    public final String formatValue(Object value) {
        return d(value);
    }
}
