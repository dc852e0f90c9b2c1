/*
 * A composable menu body that emits one DropdownMenuItem for each TopAppBarAction in items, in
 * list order. Each row's text, click handler and modifier are built from its item. The text and
 * modifier also use menuState, and the click handler also receives expandedMenu. Each row's
 * enabled flag mirrors item.enabled.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.f_2
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction
import vc.q_2

internal class DropdownMenuItems(val items: List<TopAppBarAction>, val menuState: FioriTopAppBarColors, val expandedMenu: MutableState<Boolean>) :
    q_2<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun g(content: ColumnScope, composer: Composer, changed: Int) {
        // An empty items list emits no rows at all. The ColumnScope and changed arguments are
        // never read.
        items.forEach { item ->
            DropdownMenuItem(
                text = b_2.c(1358755104, composer, ActionItemContent(item, menuState)),
                onClick = ActionItemClick(item, expandedMenu),
                modifier = f_2.f(Modifier, ActionItemModifier(item)),
                enabled = item.enabled,
            )
        }
    }
}
