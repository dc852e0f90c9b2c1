package com.sap.cloud.mobile.fiori.indicator;

/** Enumeration of available progress bar states. */
public enum FioriProgressBarState$STATE {
    /**
     * DEFAULT is declared first, so its ordinal is 0.
     */
    DEFAULT,
    INDETERMINATE,
    SUCCESS,
    ERROR
}
