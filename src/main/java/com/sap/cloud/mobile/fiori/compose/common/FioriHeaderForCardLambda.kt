/*
 * Replays a headerForCard call with the stored modifier, title and styles on the given composer;
 * changedFlags is ignored, and changed goes through c_2.f0 with bit 0 set.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier
import functions.SuspendHandler

internal class FioriHeaderForCardLambda(
    val modifier: Modifier,
    val title: String,
    val headerStyle: ButtonColors,
    val textStyle: HeaderStyle,
    val changed: Int
) : SuspendHandler { override fun invoke(composer: Composer, changedFlags: Int) { headerForCard(modifier = modifier, title = title, headerStyle = headerStyle, textStyle = textStyle, composer = composer, changed = c_2.f0(changed or 1)) } }
