/*
 * Closes the dialog and puts query, offset, results and loading back to their empty starting
 * values in one call.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class DismissAction(
    val dialogOpen: MutableState<Boolean>,
    val query: MutableState<String>,
    val offset: MutableIntState,
    val results: MutableState<List<Pair<String, Int>>>,
    val loading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogOpen.value = false
        query.value = ""
        // With offset at 0, the next SearchAction call loads offset 20.
        offset.intValue = 0
        results.value = emptyList()
        loading.value = false
    }
}
