package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.Composable

import com.sap.cloud.mobile.fiori.compose.theme.j

/**
 * Same as the multi-picker variant, but with pickerPreviewLambda2 as content.
 */
internal class ExpandableSinglePickerPreviewLambda {
    @Composable
    operator fun invoke() {
        // Theme flags are left at their defaults
        j.a(
            content = PickerPreviewSingletons.pickerPreviewLambda2,
        )
    }
}
