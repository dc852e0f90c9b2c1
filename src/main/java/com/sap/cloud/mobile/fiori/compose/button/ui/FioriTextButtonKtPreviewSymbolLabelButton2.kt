/*
 * Restartable preview that draws one FioriTextButton directly, with no theme wrapper. The button
 * has the label "button", an icon built with FioriIcon, enabled set to false, and the shared no-op
 * object as its click handler.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig

internal class FioriTextButtonKtPreviewSymbolLabelButton2(private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        composer.startRestartGroup(-906100451)
        if (updated == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // All other parameters are null; the two trailing integers fill the changed and
            // defaults mask positions that the FioriTextButton restart lambda also uses.
            com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton(
                null,
                ButtonConfig(label = "button", icon = FioriIcon(2131231263, 14, 0L, null, null)), false, null,
                null,
                null,
                null,
                null,
                null,
                FioriTextButtonKtPreviewSymbolLabelButton1,
                composer,
                805306368,
                509
            )
        }
        // When a scope is returned, a new instance with the updated mask is registered, so this
        // preview restarts itself.
        composer.endRestartGroup()?.updateScope(FioriTextButtonKtPreviewSymbolLabelButton2(updated))
    }
}
