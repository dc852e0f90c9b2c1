package com.sap.ariba.ibx.ui.widget;

public final class EmptyStringArrayConfig extends ArrayConfig {
    public EmptyStringArrayConfig(int code) {
        // labels is a zero-length array here, never null.
        super(code, new String[0], new String[0]);
    }

    /** The message's string resource (a snackbar's text): the code. */
    public int getMessageResId() {
        return code;
    }
}
