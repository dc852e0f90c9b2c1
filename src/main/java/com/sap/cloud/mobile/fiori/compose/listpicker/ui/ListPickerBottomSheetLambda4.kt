/*
 * Wraps PickerContent as a composable with a ColumnScope receiver, the shape of a Material 3
 * bottom sheet content slot, forwarding the six captured arguments unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@ExperimentalMaterial3Api
@Composable
internal fun ListPickerBottomSheetLambda4(
    state: ListPickerState,
    onSelectionChange: (Any?) -> Unit,
    content: @Composable (Any?) -> Unit,
    onDismiss: () -> Unit,
    pickerConfig: ListPickerConfig,
    pickerItems: ListPickerItems,
): @Composable ColumnScope.() -> Unit {
    // The ColumnScope receiver goes unused; PickerContent is called exactly as in
    // ListPickerAlertDialogLambda2.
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
