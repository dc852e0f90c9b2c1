/*
 * Holds every argument of a PersistentFooter call, including actionMode and a second flags value,
 * and re-invokes PersistentFooter with them and the given Composer when called.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

private class PersistentFooterLambda(
    val modifier: Modifier,
    val topContent: a_2?,
    val actionMode: ActionMode,
    val startAction: a_2?,
    val endAction: a_2?,
    val centerAction: a_2?,
    val elevation: Float,
    val footerContent: FooterColors,
    val state: FooterDimensions,
    val changedFlags: Int,
    val flags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // Only changedFlags is altered, with bit 0 set before c_2.f0 (e.g. 0 becomes 1); flags is
    // passed through as the last argument unchanged, and the incoming changed is ignored.
    val updatedFlags = c_2.f0(changedFlags or 1)
    PersistentFooter(modifier, topContent, actionMode, startAction, endAction, centerAction, elevation, footerContent, state, composer, updatedFlags, flags)
} }
