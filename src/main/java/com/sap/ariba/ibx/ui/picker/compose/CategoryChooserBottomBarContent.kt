/*
 * Renders BottomBar, passing it true only when multi-select is on and at least one item is
 * displayed. It also passes an action that runs g_2.H on the state, takes the first id from
 * state.e(), and hands the displayed item carrying that id to onSelected.
 */
package com.sap.ariba.ibx.ui.picker.compose

import Ca.d_2
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2

@Composable
internal fun <T> CategoryChooserBottomBarContent(
    state: h_2,
    isMultiSelect: Boolean,
    displayedItems: List<T>,
    onSelected: (T) -> Unit,
    idSelector: (Int, T) -> d_2,
) {
    BottomBar(
        state,
        isMultiSelect && displayedItems.isNotEmpty(),
        {
            g_2.H(state, null)
            // state.e() is read only after g_2.H has run. If there is no id, onSelected is never
            // called.
            val id = state.e().value.firstOrNull()
            if (id != null) {
                // Items whose id matches the first selected id
                val matches = buildList {
                    displayedItems.forEachIndexed { index, item ->
                        if (idSelector.invoke(index, item).c == id) {
                            add(item)
                        }
                    }
                }
                // If several displayed items share the id, only the earliest in list order is
                // reported.
                onSelected(matches.first())
            }
        }
    )
}
