/*
 * Holds the five arguments of a small FAB and, when invoked as a composable, passes them unchanged
 * to FioriSmallFloatActionButton, so the call can be built now and drawn later.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.FabItem

private class FioriSmallFabLambda5(
    private val modifier: Modifier,
    private val item: FabItem,
    private val edmType: EdmTypes,
    private val dimensions: ButtonDimensions?,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        FioriSmallFloatActionButton(
            modifier = modifier,
            item = item,
            edmType = edmType,
            dimensions = dimensions,
            onClick = onClick,
        )
    }
}
