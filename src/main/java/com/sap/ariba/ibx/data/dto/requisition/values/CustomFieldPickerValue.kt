package com.sap.ariba.ibx.data.dto.requisition.values

import android.content.Context

data class CustomFieldPickerValue(
    override val id: String,
    val value: String,
) : CustomFieldChooserValue {
    /**
     * Shows value unchanged, with no resource lookup.
     */
    override fun toDisplayValue(context: Context) = value

    /** The option's name: its shown value (a line item save may send it instead of the id). */
    val name: String get() = value
}
