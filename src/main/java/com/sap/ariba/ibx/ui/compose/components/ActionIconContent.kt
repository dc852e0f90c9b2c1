/*
 * Packages an icon and its click handler as a composable lambda object that draws ActionIcon with
 * both when invoked.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composable
import icons.IconSource

internal class ActionIconContent(private val icon: IconSource, private val onClick: () -> Unit) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        ActionIcon(icon, onClick)
    }
}
