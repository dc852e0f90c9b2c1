/*
 * Holds the arguments for one FioriFilledIconButton call, including a composable content slot, and
 * repeats that call each time invoke runs, forwarding all ten values.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import style.ButtonStyle

// CLASS: FioriFilledIconButtonKt$FioriFilledIconButton$3
internal class FioriFilledIconButtonLambda3(
    private val modifier: Modifier,
    private val text: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val interactionSource: ButtonStyle,
    private val buttonColors: ButtonColors2,
    private val padding: ButtonPadding3,
    private val receiver: ReceiverFilter,
    private val source: MutableInteractionSource,
    private val content: @Composable () -> Unit,
) {
    /**
     * Must run inside a composition, since the forwarded call emits UI.
     */
    @Composable
    operator fun invoke(): Unit {
        // Positional arguments, so keep this order aligned with the callee's parameter list.
        FioriFilledIconButton(
            modifier,
            text,
            onClick,
            enabled,
            interactionSource,
            buttonColors,
            padding,
            receiver,
            source,
            content
        )

    }
}
