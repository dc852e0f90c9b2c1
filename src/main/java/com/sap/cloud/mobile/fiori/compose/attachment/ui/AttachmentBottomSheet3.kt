/*
 * Supplies the sheet's content window insets: the precomputed insets held in shapeState, or the
 * system bar insets when the view reported none and the state holds null.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AttachmentBottomSheet3(private val shapeState: MutableState<WindowInsets?>) : @Composable () -> WindowInsets {
    @Composable
    override fun invoke(): WindowInsets =
        shapeState.value ?: WindowInsets.systemBars
}
