/*
 * Restart lambda for FioriTextButton_internal. It holds one call's modifier, model, enabled flag,
 * interaction source, colors, text style, padding, shape, label and click handler, plus both
 * changed masks. When invoked with a new composer, it replays that call with the stored values and
 * ignores the incoming flags.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.core.view.f_2
import button.ButtonConfig
import app.core.TaggedHolder

// Restarts FioriTextButton_internal with the captured arguments when its scope is recomposed.
internal class FioriTextButtonKtFioriTextButtonInternal2(
    private val modifier: Modifier?,
    private val model: ButtonConfig,
    private val enabled: kotlin.Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val style: TextButtonColors,
    private val textStyle: f_2,
    private val padding: TaggedHolder,
    private val shape: Shape,
    private val label: kotlin.String,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val changed1: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        // The first mask gets bit 0 forced on before updateChangedFlags converts it; changed1 is
        // converted as it was stored.
        com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton_internal(
            modifier, model, enabled, interactionSource, style,
            textStyle, padding, shape, label, onClick,
            composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1)
        )
    }
}
