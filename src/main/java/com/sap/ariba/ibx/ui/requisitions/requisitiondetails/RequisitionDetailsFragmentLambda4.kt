/*
 * Holds another reusable lazy-list item lambda that draws a SectionDivider, the same as
 * RequisitionDetailsFragmentLambda2.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.compose.SectionDivider

internal object RequisitionDetailsFragmentLambda4 {
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        SectionDivider()
    }
}
