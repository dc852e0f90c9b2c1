/*
 * Keeps the clear-footer arguments and renders FooterWithClearButton when invoked. The weight
 * value becomes the footer's elevation, and nothing else is altered.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class FooterWithClearButtonContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val text: String,
    private val weight: Float
) {
    @Composable
    operator fun invoke() {
        FooterWithClearButton(
            onClick = onClick,
            modifier = modifier,
            text = text,
            elevation = weight
        )
    }
}
