/*
 * Passes both an item list and a section list unchanged to ListPickerDialogInternal, along with
 * state, modifier, styling, listener, optional callback and dependencies. It declares no default
 * values, so every argument must be supplied by the caller.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import vc.ActionCallback
import vc.ActionListener
import vc.FragmentDependencies

@Composable
private inline fun ListPickerDialogInternalCall(
    state: ListPickerState,
    modifier: Modifier,
    items: List<ListPickerItem>,
    sections: List<ListPickerSection>,
    listener: ActionListener,
    noinline callback: ActionCallback?,
    dependencies: FragmentDependencies?,
    colors: ListPickerColors,
    styles: ListPickerTextStyles,
) = ListPickerDialogInternal(
        items = items, sections = sections,
        modifier = modifier, state = state, colors = colors, styles = styles,
        callback = callback, listener = listener, dependencies = dependencies,
    )
