/*
 * Holds the arguments of one icon-button call, including isSelected, and replays them. When invoke
 * runs in composition, it passes all eleven fields to FioriFilledIconButton in the order they are
 * declared.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import style.ButtonStyle

// CLASS: FioriFilledIconButtonKt$FioriFilledIconButton$7
internal class FioriFilledIconButtonContent7(
    private val modifier: Modifier,
    private val text: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val interactionSource: ButtonStyle,
    private val buttonColors: ButtonColors2,
    private val padding: ButtonPadding3,
    private val receiver: ReceiverFilter,
    private val source: MutableInteractionSource,
    private val isSelected: Boolean,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(): Unit {
        // The call is positional, so the argument list must keep the order of the constructor's
        // fields. Reordering either side would hand a value to a different parameter, or stop the
        // call from matching.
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
            isSelected,
            content
        )

    }
}
