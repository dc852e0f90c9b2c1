/*
 * Forwards its arguments to ListPickerDefaultLayout, wrapping the listener in a new lambda and the
 * callback in one only when it is non-null, so a null callback stays null.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import vc.ActionCallback
import vc.ActionListener

@Composable
private inline fun ListPickerDefaultLayoutCall(
    state: ListPickerState,
    noinline listener: ActionListener,
    noinline callback: ActionCallback?,
    colors: ListPickerColors,
    styles: ListPickerTextStyles,
) = ListPickerDefaultLayout(state, { listener(it) }, callback?.let { { it() } }, colors, styles)
