/*
 * Draws the symbol-and-label preview inside a restart group by calling FioriFilledButton directly.
 * It then registers a fresh instance of itself as that group's scope, so the runtime can run the
 * body again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig

/** Restartable body of the symbol and label button preview. */
internal class PreviewSymbolLabelButtonContent(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        composer.startRestartGroup(528486216)
        if (flags == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Unlike the themed previews, this one calls the button directly, without
            // FioriHorizonTheme. It passes a ButtonConfig with both a label and an icon, enabled
            // set to false, null for every optional argument, and the no-op
            // PreviewSymbolLabelButtonAction as onClick.
            FioriFilledButton(
                null,
                ButtonConfig(label = "button", icon = FioriIcon(2131231263, 14, 0L, null, null)),
                false, null, null, null, null, null,
                PreviewSymbolLabelButtonAction, composer, 100663296, 253
            )
        }
        composer.endRestartGroup()?.updateScope(PreviewSymbolLabelButtonContent(flags))
    }
}
