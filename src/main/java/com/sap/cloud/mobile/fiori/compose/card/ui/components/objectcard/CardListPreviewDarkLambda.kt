/*
 * Renders lambda2 inside FioriTheme with true as the first positional argument and other
 * parameters defaulted.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal class CardListPreviewDarkLambda: @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FioriTheme(true, content = lambda2)
    }
}
