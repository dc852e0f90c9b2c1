/*
 * Returns a parameterless composable that renders ListPickerBottomSheet with the captured
 * arguments, mirroring ListPickerAlertDialogLambda3 so the same inputs can appear as a bottom
 * sheet instead of a dialog.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@ExperimentalMaterial3Api
@Composable
internal fun ListPickerBottomSheetLambda5(
    state: ListPickerState,
    modifier: Modifier,
    onSelectionChange: (Any?) -> Unit,
    onDismiss: () -> Unit,
    content: @Composable (Any?) -> Unit,
    pickerConfig: ListPickerConfig,
    pickerItems: ListPickerItems,
): @Composable () -> Unit {
    return lambda@{
        // Arguments are passed by position with onDismiss before content, so a reordered
        // ListPickerBottomSheet signature needs this call changed too.
        ListPickerBottomSheet(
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
