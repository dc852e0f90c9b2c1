/*
 * Restart lambda for textButtonInternal. It stores one call's ten arguments and two changed masks
 * so that call can be replayed with a new composer. It works like the FioriTextButton restart
 * lambda, except that the second mask is changed1 rather than a defaults mask. The flags passed to
 * invoke are ignored.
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

// Restarts the second text button variant with the captured arguments when its scope is recomposed.
internal class FioriTextButtonKtFioriTextButton6(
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
    private val changed1: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        // Only the first mask has bit 0 forced on before updateChangedFlags; changed1 is converted
        // as stored, with no bit added.
        com.sap.cloud.mobile.fiori.compose.button.ui.textButtonInternal(
            modifier, model, enabled, interactionSource, semanticType,
            style, textStyle, padding, shape, onClick,
            composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1)
        )
    }
}
