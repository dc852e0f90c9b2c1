package com.sap.ariba.ibx.ui.widget;

public abstract class ArrayConfig {
    public final int code;
    public final String[] labels;

    // The third array is accepted but not kept.
    public ArrayConfig(int code, String[] labels, String[] suggestions) {
        super();
        this.code = code;
        // The array is stored by reference, so later changes by the caller show through.
        this.labels = (String[])labels;
    }
}
