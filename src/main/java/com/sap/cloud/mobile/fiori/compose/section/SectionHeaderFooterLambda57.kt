/*
 * Builds a standard icon button that draws lambda56 as its icon. A press runs
 * SectionHeaderFooterLambda57Action, which does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent

object SectionHeaderFooterLambda57 {
    @JvmStatic
    @Composable
    operator fun invoke() {
            standardIconButtonContent(
                action = SectionHeaderFooterLambda57Action::invoke,
                iconButtonContent = SectionHeaderFooterLambdas.lambda56,
            )
     }
    
}
