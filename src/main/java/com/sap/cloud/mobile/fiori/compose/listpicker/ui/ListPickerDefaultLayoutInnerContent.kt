/*
 * Builds the picker body for a given inner padding. A search bar is composed first, but only when
 * the flags allow it. The picker list follows it. Both get the same state, listener, callback,
 * colors, styles and padding, so they share one source of selection and search state.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.layout.h0_2
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import vc.ActionCallback
import vc.ActionListener

@OptIn(ExperimentalMaterial3Api::class)
private class ListPickerDefaultLayoutInnerContent(
    private val state: ListPickerState,
    private val listener: ActionListener,
    private val callback: ActionCallback?,
    private val colors: ListPickerColors,
    private val styles: ListPickerTextStyles,
) {
    @Composable
    operator fun invoke(innerPadding: h0_2) {
        // Both flags must be true. If showDivider or searchClicked is false, the search bar is
        // left out and only PickerLayout is composed.
        if (state.showDivider.value && state.searchClicked.value) {
            ListPickerSearchBar(
                state = state,
                actionListener = listener,
                callback = callback,
                colors = colors,
                innerPadding = innerPadding,
                styles = styles,
            )
        }

        // Composed on every call, whether or not the search bar was.
        PickerLayout(
            state = state,
            actionListener = listener,
            callback = callback,
            innerPadding = innerPadding,
            colors = colors,
            styles = styles,
        )
    }
}
