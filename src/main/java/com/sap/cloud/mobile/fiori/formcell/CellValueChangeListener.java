package com.sap.cloud.mobile.fiori.formcell;

/**
 * Listener that is registered with a form cell and notified about changes of its value.
 *
 * @param <T> the type of the cell's value
 */
public abstract class CellValueChangeListener<T> {

    /**
     * Called with the proposed new value.
     * @param value Proposed new value (may be null)
     */
    public abstract void onValueChanged(T value);

    /**
     * Notifies the listener that the value has been updated. If the value has been changed the old version of the value will
     * be passed as oldValue.
     * @param oldValue the previous value
     * @param newValue the updated value
     */
    public void onValueUpdated(T oldValue, T newValue) {
    }

    /**
     * This wrapper is final, so subclasses react to updates by overriding onValueUpdated.
     */
    public final void notifyValueUpdated(T oldValue, T newValue) {
        onValueUpdated(oldValue, newValue);
    }

    /**
     * A null value formats as an empty string; any other value uses its toString.
     */
    public String formatValue(T value) {
        return (value == null) ? "" : value.toString();
    }
}
