/*
 * Lazy-list item that shows a section header for the line items, where the count both selects the
 * line_items plural form and fills in the number in the text.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.common.FioriHeader

internal class SectionHeaderItem(private val state: RequisitionDetailsUiData)
{
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val count = state.lineItemCount
        FioriHeader(pluralStringResource(R.plurals.line_items, count, count))
    }
}
