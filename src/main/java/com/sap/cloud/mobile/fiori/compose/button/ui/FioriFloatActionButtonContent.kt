/*
 * Wraps one FabItem so it can be invoked later as a composable that draws FioriFloatActionButton
 * for it.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import model.FabItem

internal class FioriFloatActionButtonContent(private val item: FabItem) {

    @Composable
    operator fun invoke() {
        FioriFloatActionButton(
            item = item,
        )
    }
}
