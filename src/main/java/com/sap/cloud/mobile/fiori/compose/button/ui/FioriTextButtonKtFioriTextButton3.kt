/*
 * Restart lambda for FioriTextButton. It keeps each argument of one call as a read-only field.
 * When Compose invokes it with a new composer, it calls FioriTextButton again with exactly those
 * values. The flags argument given to invoke is never read: only the stored changed and defaults
 * masks are passed on.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.core.view.f_2
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import button.ButtonConfig
import app.core.TaggedHolder

// Restarts FioriTextButton with the captured arguments when its scope is recomposed.
internal class FioriTextButtonKtFioriTextButton3(
    private val modifier: Modifier?,
    private val model: ButtonConfig?,
    private val enabled: kotlin.Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val semanticType: FioriButtonSemanticType,
    private val style: TextButtonColors?,
    private val textStyle: f_2?,
    private val padding: TaggedHolder?,
    private val shape: Shape?,
    private val onClick: (() -> Unit)?,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        // Bit 0 of the stored changed mask is set before updateChangedFlags, which Compose reads
        // as a forced restart of this call; defaults is passed through untouched.
        com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton(
            modifier, model, enabled, interactionSource, semanticType,
            style, textStyle, padding, shape, onClick,
            composer, updateChangedFlags(changed or 1), defaults
        )
    }
}
