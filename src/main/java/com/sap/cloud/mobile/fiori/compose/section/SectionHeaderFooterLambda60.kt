package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent

object SectionHeaderFooterLambda60 {
    @JvmStatic
    @Composable
    operator fun invoke() {
            // Pairs the no-op action with the icon drawn by lambda59 to build one icon button.
            standardIconButtonContent(
                action = SectionHeaderFooterLambda60Action::invoke,
                iconButtonContent = SectionHeaderFooterLambdas.lambda59,
            )
     }
    
    /** The button as a composable value, as the samples pass it to a header. */
    val instance: @Composable () -> Unit = { invoke() }
}
