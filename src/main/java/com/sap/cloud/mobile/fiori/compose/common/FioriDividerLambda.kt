/*
 * Stores the arguments of a divider call so the call can run later with a composer; invoke ignores
 * changedFlags and calls divider with the stored values, passing changed with bit 0 set through
 * c_2.f0.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier
import functions.SuspendHandler

internal class FioriDividerLambda(
    val padding: FioriDividerPadding,
    val startInset: Float,
    val topInset: Float,
    val endInset: Float,
    val bottomInset: Float,
    val modifier: Modifier,
    val changed: Int,
    val defaultBits: Int
) : SuspendHandler { override fun invoke(composer: Composer, changedFlags: Int) { divider(padding = padding, startInset = startInset, topInset = topInset, endInset = this.endInset, bottomInset = bottomInset, modifier = modifier, composer = composer, changed = c_2.f0(changed or 1), defaultBits = this.defaultBits) } }
