/*
 * Returns a parameterless composable that, when invoked, renders ListPickerAlertDialog with the
 * captured state, modifier, callbacks, config and items, so a caller can hand the whole dialog on
 * as a slot.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@ExperimentalMaterial3Api
@Composable
internal fun ListPickerAlertDialogLambda3(
    state: ListPickerState,
    modifier: Modifier,
    onSelectionChange: (Any?) -> Unit,
    onDismiss: () -> Unit,
    content: @Composable (Any?) -> Unit,
    pickerConfig: ListPickerConfig,
    pickerItems: ListPickerItems,
): @Composable () -> Unit {
    return lambda@{
        // Arguments are passed by position with onDismiss before content, the reverse of the
        // wrapper around PickerContent, so a reordered signature needs this call changed too.
        ListPickerAlertDialog(
            state,
            modifier,
            onSelectionChange,
            onDismiss,
            content,
            pickerConfig,
            pickerItems,
        )
    }
}
