/*
 * Composable content lambda that draws one text button by handing its captured click handler,
 * padding, shape, modifier, model, enabled flag, interaction source, label and colors to
 * selfAdaptedFioriButton. On each pass that is not skipped, it first resolves the text style from
 * textStyle against the current composer. That lookup therefore runs inside composition, and the
 * resolved value is passed on.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.core.view.f_2
import button.ButtonConfig
import app.core.TaggedHolder

internal class FioriTextButtonKtFioriTextButtonInternal1(
    private val textStyle: f_2,
    private val onClick: () -> Unit,
    private val padding: TaggedHolder,
    private val shape: Shape,
    private val modifier: Modifier?,
    private val model: ButtonConfig,
    private val enabled: kotlin.Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val label: kotlin.String,
    private val style: TextButtonColors
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val value = textStyle.u(composer).value
            com.sap.cloud.mobile.fiori.compose.button.ui.selfAdaptedFioriButton(
                onClick,
                padding,
                shape,
                modifier,
                model,
                enabled,
                interactionSource,
                value,
                false,
                label,
                style,
                composer,
                0,
                0
            )
        }
    }
}
