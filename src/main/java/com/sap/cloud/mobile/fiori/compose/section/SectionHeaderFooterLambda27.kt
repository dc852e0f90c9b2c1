/*
 * Renders a standard icon button with enabled set to false, whose icon slot comes from
 * SectionHeaderFooterLambdas.lambda26 and whose click handler does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent

internal object SectionHeaderFooterLambda27 {
    @Composable
    operator fun invoke() {
        standardIconButtonContent(
            onClick = SectionHeaderFooterLambda27Action,
            enabled = false,
            forIcon = SectionHeaderFooterLambdas.lambda26
        )
    }
}
