/*
 * Supplies the drag handle slot for the list picker's bottom sheet: a composable that derives the
 * handle colour from pickerConfig.footerContent and draws the Material 3 default drag handle in
 * it. A test tag is appended to the caller's modifier so UI tests can locate the handle.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

@ExperimentalMaterial3Api
@Composable
internal fun ListPickerBottomSheetDragHandleLambda(
    pickerConfig: ListPickerConfig,
    modifier: Modifier,
): @Composable () -> Unit {
    return lambda@{
        // Resolve the handle colour inside its own replaceable group
        val composer = currentComposer as ComposerImpl
        composer.V(-544764326)
        // The lookup result is cast to Color, so a value of any other type throws
        // ClassCastException here.
        val handleColor = V_2.k(pickerConfig.footerContent, composer, false) as Color
        // Must run before DragHandle is emitted so the colour lookup stays in its own group and
        // the composer's start and end calls stay balanced.
        composer.endReplaceableGroup()
        BottomSheetDefaults.DragHandle(
            modifier = modifier.then(Modifier.testTag("LIST_PICKER_BOTTOM_SHEET_DRAG_HANDLE")),
            color = handleColor,
        )
    }
}
