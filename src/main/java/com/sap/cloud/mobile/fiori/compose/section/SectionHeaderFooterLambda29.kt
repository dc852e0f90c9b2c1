/*
 * Renders a standard icon button with enabled set to false, whose icon slot comes from
 * SectionHeaderFooterLambdas.lambda28 and whose click handler does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent

internal object SectionHeaderFooterLambda29 {
    @Composable
    operator fun invoke() {
        standardIconButtonContent(
            onClick = SectionHeaderFooterLambda29Action,
            enabled = false,
            forIcon = SectionHeaderFooterLambdas.lambda28
        )
    }
}
