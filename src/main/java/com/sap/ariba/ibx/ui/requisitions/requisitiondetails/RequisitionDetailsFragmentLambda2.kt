/*
 * Holds one reusable lazy-list item lambda that draws a SectionDivider and takes no state or
 * arguments.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.compose.SectionDivider

internal object RequisitionDetailsFragmentLambda2 {
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        SectionDivider()
    }
}
