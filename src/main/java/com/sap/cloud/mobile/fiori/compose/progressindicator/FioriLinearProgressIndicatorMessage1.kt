/*
 * Draws the status icon for a linear progress message. An error state gets the error icon in the
 * state's error color, and a success state gets the success icon in its success color. Any other
 * state draws nothing.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.iconPainter

// Building message content
private class FioriLinearProgressIndicatorMessage1(private val state: FioriProgressIndicatorState, private val messageStyle: FioriProgressIndicatorIcons) : (@Composable (String) -> Unit) {
    @Suppress("MaxLineLength")
    @Composable
    override fun invoke(message: String) {
        // Error is tested first, so a state that reports both error and success shows only the
        // error icon.
        when {
            state.isError() -> {
                // With a null content description the icon adds no accessibility text, and the
                // ERROR_ICON tag lets tests find it.
                Icon(
                    iconPainter(messageStyle.errorIcon),
                    null,
                    Modifier.padding(0.dp).testTag("ERROR_ICON"),
                    state.errorColor
                )
            }

            state.isSuccess() -> {
                // The SUCCESS_ICON tag lets tests find this branch's icon.
                Icon(
                    iconPainter(messageStyle.successIcon),
                    null,
                    Modifier.padding(0.dp).testTag("SUCCESS_ICON"),
                    state.successColor
                )
            }
        }
    }
}
