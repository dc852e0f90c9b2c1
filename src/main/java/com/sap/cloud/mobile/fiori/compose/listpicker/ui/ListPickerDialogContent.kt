/*
 * Feeds a flat item list into ListPickerDialogInternal. Colors and typography fall back to
 * ListPickerDefaults, and dependencies and callback fall back to null when not given. The items
 * are converted with mapItemsWithIndex before they are passed on.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import vc.ActionCallback
import vc.ActionListener
import vc.FragmentDependencies

@Composable
private inline fun ListPickerDialogContent(
    state: ListPickerState,
    modifier: Modifier,
    items: List<ListPickerItem>,
    listener: ActionListener,
    colors: ListPickerColors = ListPickerDefaults.colors(),
    styles: ListPickerTextStyles = ListPickerDefaults.typography(),
    dependencies: FragmentDependencies? = null,
    noinline callback: ActionCallback? = null,
) = ListPickerDialogInternal(
        modifier = modifier, colors = colors, styles = styles, state = state, items = items.mapItemsWithIndex(),
        callback = callback, listener = listener, dependencies = dependencies,
    )
