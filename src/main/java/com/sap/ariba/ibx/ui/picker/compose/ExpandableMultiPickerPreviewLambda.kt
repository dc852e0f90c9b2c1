package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.Composable

import com.sap.cloud.mobile.fiori.compose.theme.j

/**
 * Passes pickerPreviewLambda1 as content; the single-picker variant differs only in its lambda.
 */
internal class ExpandableMultiPickerPreviewLambda {
    @Composable
    operator fun invoke() {
        // Theme flags are left at their defaults
        j.a(
            content = PickerPreviewSingletons.pickerPreviewLambda1,
        )
    }
}
