/*
 * Shows a sectioned picker using the default colors and typography, with no callback and no
 * dependencies. The sections are converted with mapSectionsWithIndex and passed, with a bare
 * Modifier, to ListPickerDialogInternal.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import vc.ActionListener

@Composable
private inline fun ListPickerSectionsDialogContent(
    state: ListPickerState,
    items: List<ListPickerSection>,
    listener: ActionListener,
) {
    val colors = ListPickerDefaults.colors()
    val styles = ListPickerDefaults.typography()

    ListPickerDialogInternal(
        modifier = Modifier, sections = items.mapSectionsWithIndex(), state = state, colors = colors, styles = styles,
        callback = null, listener = listener, dependencies = null,
    )
}
