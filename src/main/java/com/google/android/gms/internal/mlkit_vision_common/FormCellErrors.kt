package com.google.android.gms.internal.mlkit_vision_common

import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell

/** The form's helper that shows or clears an input cell's error. */
object FormCellErrors {
    /**
     * With [errorEnabled] the cell shows [text] as its error, read out as [accessibilityText] where
     * given; otherwise its error is turned off and [text] stands as its helper text.
     */
    @JvmStatic
    fun update(cell: SimplePropertyFormCell, errorEnabled: Boolean, text: String?, accessibilityText: String?) {
        cell.setErrorEnabled(errorEnabled)
        if (errorEnabled) {
            cell.setError(text)
            if (accessibilityText != null) cell.setContentDescription(accessibilityText)
        } else {
            cell.setHelperText(text)
        }
    }
}
