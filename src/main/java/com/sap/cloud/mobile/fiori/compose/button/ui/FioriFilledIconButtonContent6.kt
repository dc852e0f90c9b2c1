/*
 * Holds the arguments of one icon-button call and replays them. Each time invoke runs in
 * composition, every field goes unchanged to fioriIconButtonWithIconContent under the parameter of
 * the same name.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import style.ButtonStyle

// CLASS: FioriFilledIconButtonKt$FioriFilledIconButton$6
internal class FioriFilledIconButtonContent6(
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
    @Composable
    operator fun invoke(): Unit {
        // Named arguments keep each value on its own parameter. The ButtonStyle stored as
        // interactionSource and the MutableInteractionSource stored as source go to the parameters
        // with those same names.
        fioriIconButtonWithIconContent(
            modifier = modifier,
            text = text,
            onClick = onClick,
            enabled = enabled,
            interactionSource = interactionSource,
            buttonColors = buttonColors,
            padding = padding,
            receiver = receiver,
            source = source,
            content = content
        )

    }
}
