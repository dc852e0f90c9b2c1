/*
 * Holds every argument of a SingleActionFooter call and, when invoked, calls SingleActionFooter
 * again with them and the Composer it receives, ignoring its own changed value.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

private class SingleActionFooterLambda2(
    val modifier: Modifier,
    val primaryAction: a_2?,
    val secondaryAction: a_2?,
    val elevation: Float,
    val footerContent: FooterColors,
    val state: FooterDimensions,
    val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // changedFlags gets bit 0 set before c_2.f0, e.g. 4 becomes 5; composer is placed between
    // state and the updated flags.
    val updatedFlags = c_2.f0(changedFlags or 1)
    SingleActionFooter(modifier, primaryAction, secondaryAction, elevation, footerContent, state, composer, updatedFlags)
} }
