/*
 * Replays a fioriFlowRow call with the stored modifier, spacing and content on the given composer,
 * ignoring changedFlags and passing changed with bit 0 set through c_2.f0.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.n_2
import functions.SuspendHandler

internal class FioriFlowRowContentLambda(val modifier: n_2, val spacing: Float, val content: a_2, val changed: Int) : SuspendHandler { override fun invoke(composer: Composer, changedFlags: Int) { fioriFlowRow(modifier = modifier, spacing = spacing, content = content, composer = composer, changed = c_2.f0(changed or 1)) } }
