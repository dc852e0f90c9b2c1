/*
 * Holds a click handler, modifier and label, and passes them unchanged to CancelButton whenever
 * the instance is invoked as a composable.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class CancelButtonContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        CancelButton(
            onClick = onClick,
            modifier = modifier,
            text = text
        )
    }
}
