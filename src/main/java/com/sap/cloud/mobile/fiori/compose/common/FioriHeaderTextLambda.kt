/*
 * Repeats a headerText call with the stored text, style, color, modifier and maxLines on the given
 * composer, ignoring changedFlags and passing changed through c_2.f0 with bit 0 set.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import functions.SuspendHandler

internal class FioriHeaderTextLambda(
    val maxLines: Int,
    val changed: Int,
    val color: Long,
    val modifier: Modifier,
    val textStyle: TextStyle,
    val text: String
) : SuspendHandler { override fun invoke(composer: Composer, changedFlags: Int) { headerText(maxLines = maxLines, changed = c_2.f0(changed or 1), color = color, modifier = modifier, textStyle = textStyle, text = text, composer = composer) } }
