/*
 * Click handler that runs onClick first. It then launches a coroutine on the given scope that sets
 * state.m() to true, replaces state.a through c_2.a, and calls g_2.K. onClick therefore always
 * runs before any of these state updates.
 */
package com.sap.ariba.ibx.ui.picker.compose

import Ca.c_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NavigationSearchBarOpenSearch(
    private val state: h_2,
    private val scope: CoroutineScope,
    private val onClick: () -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        onClick()
        scope.launch {
            state.m().value = true
            state.a = c_2.a(state.a, null, 524223)
            g_2.K(state)
        }
    }
}
