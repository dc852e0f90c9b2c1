/*
 * Stores a cart count, a modifier and a click handler so that invoking this composable lambda
 * object draws CartActionIcon with them.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class CartActionIconContent(private val count: Int, private val modifier: Modifier, private val onClick: () -> Unit, private val flags: Int) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        CartActionIcon(count, modifier, onClick)
    }
}
