/*
 * Turns a cart count into the badge label drawn by SimpleText inside the badge's row scope, so 42
 * gives "42" and 150 gives "99+".
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.compose.SimpleText
import com.sap.cloud.mobile.fiori.compose.theme.j

internal class CartActionIconBadgeText(private val count: Int) : @Composable ((RowScope) -> Unit) {
    @Composable
    override fun invoke(containsAll: RowScope) {
        // Counts of 100 or more are shown as "99+"
        SimpleText(count.takeIf { it < 100}?.toString() ?: "99+", j.c().o1, j.c().t)
    }
}
