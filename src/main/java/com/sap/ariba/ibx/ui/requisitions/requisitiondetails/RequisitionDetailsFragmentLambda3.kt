/*
 * Holds one reusable lazy-list item lambda built on the as_date_created_header string resource.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.navigation.ui.e_2

internal object RequisitionDetailsFragmentLambda3 {
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        e_2.n(a7_2.c(currentComposer, R.string.as_date_created_header), null, 0L, null, null, currentComposer, 0)
    }
}
