package com.sap.cloud.mobile.fiori.formcell;

/**
 * IntValue is a wrapper for an int value.
 */
public final class IntValue {
    /**
     * Final, so a wrapper never changes after construction.
     */
    final public int value;
    public IntValue(int value) {
        this.value = value;
    }
}
