/*
 * Declares a composable whose only action is throwing NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable

@Composable
private inline fun ListPickerDialogPlaceholder() {
    throw NullPointerException()
}
