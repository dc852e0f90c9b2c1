/*
 * Renders lambda1 inside FioriTheme with false as the first positional argument and other
 * parameters defaulted.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal class CardListPreviewLambda: @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FioriTheme(false, content = lambda1)
    }
}
