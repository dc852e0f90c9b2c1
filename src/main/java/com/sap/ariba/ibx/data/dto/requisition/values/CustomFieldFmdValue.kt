/*
 * Chooser option for an FMD value. Its label comes from formatting displayId and name with the
 * displayName_FMDValue string resource.
 */
package com.sap.ariba.ibx.data.dto.requisition.values

import android.content.Context
import com.sap.ariba.ibx.R

data class CustomFieldFmdValue(
    override val id: String,
    val displayId: String,
    val name: String,
) : CustomFieldChooserValue {
    override fun toDisplayValue(context: Context): String = context.getString(R.string.displayName_FMDValue, displayId, name)
}
