/*
 * Draws a numeric badge for the cart icon inside a box scope and hands the label text to
 * CartActionIconBadgeText.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.j

internal class CartActionIconBadgedContent(private val count: Int) : @Composable ((BoxScope) -> Unit) {
    @Composable
    override fun invoke(containsAll: BoxScope) {
        // A count of zero or below draws no badge at all, so an empty cart shows nothing here.
        if (count > 0) {
            // The badge is shifted 16 dp left and 8 dp down from where it would otherwise sit.
            Badge(
                modifier = Modifier.offset(x = -(16).dp, y = 8.dp),
                containerColor = j.c().O,
                contentColor = j.c().t,
                content = { CartActionIconBadgeText(count)(this) }
            )
        }
    }
}
