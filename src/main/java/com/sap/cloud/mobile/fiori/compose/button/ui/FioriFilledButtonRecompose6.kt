/*
 * Replays one FioriFilledButtonContent call with the arguments captured at construction, so the
 * Compose runtime can run it again when that call's restart scope is invalidated. Unlike the
 * FioriFilledButton replay, it carries a second changed mask instead of a defaults mask.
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

/** Restarts [FioriFilledButtonContent] with the captured arguments when its scope recomposes. */
internal class FioriFilledButtonRecompose6(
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
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // changed has its lowest bit set before updateChangedFlags. changed1 goes through
        // updateChangedFlags unmodified.
        FioriFilledButtonContent(modifier, config, enabled, interactionSource, colors, padding, taggedHolder, buttonPadding, onClick, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1))
    }
}
