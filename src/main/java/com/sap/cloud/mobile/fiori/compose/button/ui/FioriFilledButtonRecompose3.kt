/*
 * Replays one FioriFilledButton call with the arguments captured at construction, so the Compose
 * runtime can run it again when that call's restart scope is invalidated. The suppression lets
 * this file reach members that Kotlin visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.core.view.f_2
import app.core.TaggedHolder
import button.ButtonConfig

/** Restarts [FioriFilledButton] with the captured arguments when its scope recomposes. */
internal class FioriFilledButtonRecompose3(
    private val modifier: Modifier?,
    private val config: ButtonConfig,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val colors: FioriButtonColors?,
    private val padding: f_2?,
    private val taggedHolder: TaggedHolder?,
    private val buttonPadding: ButtonPadding2?,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Only changed is rewritten: its lowest bit is set and it then goes through
        // updateChangedFlags. defaults is passed on as stored.
        FioriFilledButton(modifier, config, enabled, interactionSource, colors, padding, taggedHolder, buttonPadding, onClick, composer, updateChangedFlags(changed or 1), defaults)
    }
}
