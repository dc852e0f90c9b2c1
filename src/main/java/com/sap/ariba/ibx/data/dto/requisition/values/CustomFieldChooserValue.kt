/*
 * Contract for the choosable options of a custom field: a stable id plus a display text resolved
 * through a Context.
 */
package com.sap.ariba.ibx.data.dto.requisition.values

import android.content.Context

import com.sap.ariba.ibx.ui.picker.PickerOption

interface CustomFieldChooserValue : PickerOption {

    override val id: String

    /**
     * @return user visible value
     */
    override fun toDisplayValue(context: Context): String
}
