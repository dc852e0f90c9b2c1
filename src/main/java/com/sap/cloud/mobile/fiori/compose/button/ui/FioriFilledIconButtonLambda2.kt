/*
 * Holds the arguments for one FioriFilledIconButton call and repeats that call each time invoke
 * runs; only the nine stored fields reach the call.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

// CLASS: FioriFilledIconButtonKt$FioriFilledIconButton$10
internal class FioriFilledIconButtonLambda2(
    private val icon: FioriIcon,
    private val modifier: Modifier,
    private val text: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val s: Shape,
    private val buttonColors: ButtonColors2,
    // Accepted but not passed on.
    padding: ButtonPadding3,
    receiver: ReceiverFilter,
    source: MutableInteractionSource,
    private val isSelected: Boolean,
    private val condition: String,
) {
    /**
     * Callable only from a composable context, because it emits the button into the current
     * composition.
     */
    @Composable
    operator fun invoke(): Unit {
        // Arguments bind by position, so their order here must match the callee's parameters.
        FioriFilledIconButton(
            icon,
            modifier,
            text,
            onClick,
            enabled,
            s,
            buttonColors,
            isSelected,
            condition
        )

    }
}
