/*
 * Keeps every argument of a header call, including onClick and defaultBits, so the call can be
 * made again with a new composer. invoke ignores changedFlags and forwards each stored field under
 * the same parameter name, passing changed through c_2.f0 with bit 0 set and defaultBits
 * unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.n_2
import button.ButtonConfig
import functions.ActionCallback
import functions.SuspendHandler

internal class FioriHeaderLambda(
    val title: String,
    val modifier: n_2,
    val enabled: Boolean,
    val headerStyle: ButtonConfig,
    val padding: FioriIcon,
    val onClick: ActionCallback,
    val titleStyle: ButtonColors,
    val subtitleStyle: HeaderStyle,
    val changed: Int,
    val defaultBits: Int
) : SuspendHandler { override fun invoke(composer: Composer, changedFlags: Int) { header(title = title, modifier = modifier, enabled = enabled, headerStyle = headerStyle, padding = padding, onClick = onClick, titleStyle = titleStyle, subtitleStyle = subtitleStyle, composer = composer, changed = c_2.f0(changed or 1), defaultBits = this.defaultBits) } }
