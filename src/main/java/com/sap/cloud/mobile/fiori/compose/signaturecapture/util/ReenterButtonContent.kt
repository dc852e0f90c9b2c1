/*
 * Draws a Material 3 button showing the stored text, coloured from the Fiori Horizon theme
 * attributes. It is tied to a caller-supplied FocusRequester so the caller can move focus onto the
 * button.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import androidx.compose.foundation.focusable
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal class ReenterButtonContent(
    private val onClick: () -> Unit,
    private val focusRequester: FocusRequester,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        // The disabled colours repeat the enabled ones, so the button looks the same in either
        // state. The theme attributes are read on every composition.
        val colors = ButtonDefaults.buttonColors(
            containerColor = FioriTheme.getHorizonAttributes().containerColor,
            contentColor = FioriTheme.getHorizonAttributes().contentColor,
            disabledContainerColor = FioriTheme.getHorizonAttributes().containerColor,
            disabledContentColor = FioriTheme.getHorizonAttributes().contentColor
        )

        // The focusRequester modifier sits before focusable so that the requester binds to this
        // focus target. The caller's requestFocus then lands on the button.
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusable(),
            colors = colors,
            content = { Text(text = text) }
        )
    }
}
