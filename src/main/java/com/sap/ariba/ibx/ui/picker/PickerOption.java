package com.sap.ariba.ibx.ui.picker;

import android.content.Context;

public interface PickerOption {
    String getId();

    /**
     * Display text is built from the given Context at call time; getId stays separate from it.
     */
    String toDisplayValue(final Context context);
}
