package com.sap.cloud.mobile.fiori.formcell;

/**
 * Listener that is registered with a form cell and notified about changes of its value.
 */
public abstract class CellValueChangeListener {

    /**
     * Called with the proposed new value.
     * @param value Proposed new value (may be null)
     */
    public abstract void onValueChanged(Object value);

    /**
     * Notifies the listener that the value has been updated. If the value has been changed the old version of the value will
     * be passed as oldValue.
     * @param oldValue the previous value
     * @param newValue the updated value
     */
    public void onValueUpdated(Object oldValue, Object newValue) {
    }

    /**
     * This wrapper is final, so subclasses react to updates by overriding onValueUpdated.
     */
    public final void notifyValueUpdated(Object oldValue, Object newValue) {
        onValueUpdated(oldValue, newValue);
    }

    /**
     * A null value formats as an empty string; any other value uses its toString.
     */
    public String formatValue(Object value) {
        return (value == null) ? "" : value.toString();
    }
}
