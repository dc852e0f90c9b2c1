/*
 * Calls g_2.O on the state only when state.y is non-null and the collections from state.g() and
 * state.e() differ. In every other case it calls g_2.I.
 */
package com.sap.ariba.ibx.ui.picker.compose

import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2

internal class NavigationSearchBarSelectAll(
    private val state: h_2,
) : () -> Unit {
    override operator fun invoke() {
        val hasChanged = state.y != null
        // Different sizes already count as a change, so the loop below is skipped.
        var anyChange = state.g().value.size != state.e().value.size

        // If sizes are the same, check if content has changed
        if (!anyChange) {
            // Example: g() = [1, 2] and e() = [1, 3] have equal sizes, but 2 is missing from e(),
            // so anyChange becomes true.
            for (item in state.g().value) {
                if (item !in state.e().value) {
                    anyChange = true
                    break
                }
            }
        }

        if (hasChanged && anyChange) {
            g_2.O(state)
        } else {
            g_2.I(state)
        }
    }
}
