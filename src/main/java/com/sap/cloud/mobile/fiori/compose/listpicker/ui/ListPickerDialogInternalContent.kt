/*
 * Shows the picker container only while state.openPickerDialog is true. It chooses an alert dialog
 * on medium or expanded windows and a bottom sheet otherwise. Both receive the same seven
 * arguments in the same order.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils
import vc.ActionCallback
import vc.ActionListener
import vc.FragmentDependencies

@Composable
private inline fun ListPickerDialogInternalContent(
    state: ListPickerState,
    modifier: Modifier,
    listener: ActionListener,
    noinline callback: ActionCallback?,
    dependencies: FragmentDependencies?,
    colors: ListPickerColors,
    styles: ListPickerTextStyles,
) {
    // When the flag is false, nothing is composed here, so clearing it removes whichever container
    // was showing.
    if (state.openPickerDialog.value) {
        // if screen is medium or expanded use a dialog, otherwise a bottom sheet
        if (WindowSizeUtils.isMediumOrExpanded) {
            ListPickerAlertDialog(state, modifier, listener, callback, dependencies, colors, styles)
        } else {
            ListPickerBottomSheet(state, modifier, listener, callback, dependencies, colors, styles)
        }
    }
}
