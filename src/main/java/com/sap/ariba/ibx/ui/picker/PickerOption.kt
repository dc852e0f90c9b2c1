package com.sap.ariba.ibx.ui.picker

import android.content.Context

interface PickerOption {
    val id: String

    /**
     * Display text is built from the given Context at call time; id stays separate from it.
     */
    fun toDisplayValue(context: Context): String
}
