/*
 * Builds a standard icon button that draws lambda54 as its icon. A press runs
 * SectionHeaderFooterLambda55Action, whose body is empty.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent

object SectionHeaderFooterLambda55 {
    @JvmStatic
    @Composable
    operator fun invoke() {
            standardIconButtonContent(
                action = SectionHeaderFooterLambda55Action::invoke,
                iconButtonContent = SectionHeaderFooterLambdas.lambda54,
            )
     }
    
}
