/*
 * Draws AvatarIcon from the stored initials and click handler each time this composable lambda
 * object runs.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composable

internal class AvatarIconContent(private val initials: String, private val onClick: () -> Unit) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        AvatarIcon(initials, onClick)
    }
}
