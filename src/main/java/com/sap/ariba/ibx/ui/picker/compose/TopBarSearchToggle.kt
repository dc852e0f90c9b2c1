package com.sap.ariba.ibx.ui.picker.compose

import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2

internal class TopBarSearchToggle(
    private val state: h_2,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // picks one of two picker actions depending on state.y and on whether the selections differ
        val hadSelection = state.y != null
        // whether the two selection sets differ
        val diverged = if ((state.g().value as Collection<*>).size != (state.e().value as Collection<*>).size) {
            true
        } else {
            (state.g().value as Iterable<*>).any { pre -> !(state.e().value as Set<Any?>).contains((pre as Number).toInt()) }
        }
        if (hadSelection && diverged) {
            g_2.O(state)
        } else {
            g_2.I(state)
        }
    }
}
