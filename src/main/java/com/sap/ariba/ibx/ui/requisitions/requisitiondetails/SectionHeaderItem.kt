package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.navigation.ui.e_2

internal class SectionHeaderItem(private val state: RequisitionDetailsUiData)
{
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val composer = currentComposer
        val count = state.lineItemCount
        // count is both the plural selector and the format argument, so 1 and 3 pick different
        // plural forms and show the number.
        e_2.n(a7_2.a(R.plurals.line_items, count, arrayOf<Any>(count), composer), null, 0L, null, null, composer, 0)
    }
}
