/*
 * Restartable body that calls BaseFioriSwitch again with the arguments captured at construction.
 * The changed value supplied by the composer is ignored. Instead, the stored changedFlags with the
 * lowest bit set are passed through updateChangedFlags. The same interactionSource instance is
 * forwarded, so focus tracking continues across restarts.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.profileheader.ui.FioriProfileHeaderTypography
import config.SwitchContent

internal class BaseFioriSwitchWrapper(
    private val modifier : Modifier,
    private val config: SwitchContent,
    private val colors: FioriSwitchColors,
    private val style: FioriProfileHeaderTypography,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val visible: Boolean,
    private val interactionSource : MutableInteractionSource,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Every argument comes from the pass that built this wrapper, so a restart draws with
        // those values until a new wrapper replaces it.
        BaseFioriSwitch(
            modifier = modifier,
            config = config,
            colors = colors,
            style = style,
            checked = checked,
            enabled = enabled,
            onCheckedChange = onCheckedChange,
            visible = visible,
            interactionSource = interactionSource,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 0x1),
        )
    }
}
