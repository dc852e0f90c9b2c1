/*
 * Restartable body that calls FioriSwitch again with the arguments captured at construction. It
 * passes the stored selected flag as visible and the stored defaultFlags unchanged as default. The
 * incoming changed value is ignored in favor of changedFlags with its lowest bit set, run through
 * updateChangedFlags.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.profileheader.ui.FioriProfileHeaderTypography
import config.SwitchContent

internal class FioriSwitchWrapper(
    private val modifier : Modifier,
    private val config: SwitchContent,
    private val colors: FioriSwitchColors,
    private val style: FioriProfileHeaderTypography,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val selected: Boolean,
    interactionSource: MutableInteractionSource?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The arguments are a snapshot from the pass that created this wrapper, so each restart
        // reuses them until a new wrapper is built.
        FioriSwitch(
            modifier = modifier,
            config = config,
            colors = colors,
            style = style,
            checked = checked,
            enabled = enabled,
            onCheckedChange = onCheckedChange,
            visible = selected,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 0x1),
            default = defaultFlags,
        )
    }
}
