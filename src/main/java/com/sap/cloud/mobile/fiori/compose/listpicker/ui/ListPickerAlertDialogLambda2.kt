/*
 * Wraps PickerContent in a parameterless composable lambda so a dialog can take it as its content
 * slot; the six arguments are captured and forwarded unchanged, in the order PickerContent expects
 * them.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@ExperimentalMaterial3Api
@Composable
internal fun ListPickerAlertDialogLambda2(
    state: ListPickerState,
    onSelectionChange: (Any?) -> Unit,
    content: @Composable (Any?) -> Unit,
    onDismiss: () -> Unit,
    pickerConfig: ListPickerConfig,
    pickerItems: ListPickerItems,
): @Composable () -> Unit {
    return lambda@{
        PickerContent(
            state,
            onSelectionChange,
            content,
            onDismiss,
            pickerConfig,
            pickerItems,
        )
    }
}
