/*
 * Renders lambda4 inside FioriTheme, leaving every FioriTheme parameter except content at its
 * default value.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal class CardColumnCustomTextStylesLambda: @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FioriTheme(content = lambda4)
    }
}
