/*
 * Keeps every argument of a headerRegular call so the call can be repeated with another composer.
 * invoke ignores changedFlags and forwards each field by name, with the stored subtitle going to
 * the subTitle parameter; changed is passed through c_2.f0 with bit 0 set, and defaultBits is
 * passed as stored.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier
import button.ButtonConfig
import functions.ActionCallback
import functions.SuspendHandler

internal class FioriHeaderRegularLambda(
    val title: String,
    val style: ButtonConfig,
    val padding: FioriIcon,
    val onClick: ActionCallback,
    val titleStyle: ButtonColors,
    val subtitleStyle: HeaderStyle,
    val descriptionStyle: HeaderLayoutStyles,
    val modifier: Modifier,
    val enabled: Boolean,
    val subtitle: String,
    val changed: Int,
    val defaultBits: Int
) : SuspendHandler { override fun invoke(composer: Composer, changedFlags: Int) { headerRegular(title = title, style = style, padding = padding, onClick = onClick, titleStyle = titleStyle, subtitleStyle = subtitleStyle, descriptionStyle = descriptionStyle, subTitle = subtitle, modifier = modifier, enabled = enabled, composer = composer, changed = c_2.f0(changed or 1), defaultBits = this.defaultBits) } }
