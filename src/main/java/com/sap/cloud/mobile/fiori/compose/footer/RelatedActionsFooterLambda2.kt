/*
 * Holds every argument of a RelatedActionsFooter call and, when invoked, calls
 * RelatedActionsFooter again with them and the Composer it receives, ignoring the incoming changed
 * value.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

private class RelatedActionsFooterLambda2(
    val modifier: Modifier,
    val topContent: a_2?,
    val startAction: a_2?,
    val endAction: a_2?,
    val elevation: Float,
    val footerContent: FooterColors,
    val state: FooterDimensions,
    val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // Bit 0 of changedFlags is set before c_2.f0, e.g. 2 becomes 3; composer goes between state
    // and the updated flags.
    val updatedFlags = c_2.f0(changedFlags or 1)
    RelatedActionsFooter(modifier, topContent, startAction, endAction, elevation, footerContent, state, composer, updatedFlags)
} }
