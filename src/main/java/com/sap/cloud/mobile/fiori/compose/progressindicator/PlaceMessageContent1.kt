/*
 * Draws the status icon for a circular indicator's message: the error icon in the state's error
 * color, otherwise the success icon in its success color, otherwise nothing.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.v_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.iconPainter

// Place message content
@Suppress("MaxLineLength")
private class PlaceMessageContent1(private val state: FioriProgressIndicatorState, private val messageStyle: ProgressIndicatorPair) : (@Composable (String) -> Unit) {
    @Composable
    override fun invoke(message: String) {
        // Error is checked before success, so error wins when both report true.
        if (state.isError()) {
            // A null content description leaves the icon out of accessibility text, and the
            // ERROR_ICON tag is there for tests.
            Icon(
                iconPainter(messageStyle.errorIcon),
                null,
                Modifier.padding(0.dp).testTag("ERROR_ICON"),
                state.errorColor
            )
        } else if (state.isSuccess()) {
            Icon(
                iconPainter(messageStyle.successIcon),
                null,
                v_2.b(Modifier.padding(0.dp).testTag("SUCCESS_ICON"), false, null, 2),
                state.successColor
            )
        }
    }
}
