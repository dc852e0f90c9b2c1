/*
 * Builds footer content from a primary and an optional secondary slot, emitting nothing at all
 * unless primaryAction is set. With a primary, an optional secondary node is emitted first inside
 * a V(996687038)/p(false) pair, then a node whose modifier is footerPadding over v0_2.g(…, 1.0f)
 * holds the primary, so the secondary always precedes the primary. Both nodes follow the same
 * ComposerImpl sequence: hash from P, locals from m(), Z(), l or i0 depending on O, then the f_2
 * writes.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.n_2
import androidx.compose.ui.node.f_2
import app.player.base.StringFormatter
import kotlin.jvm.internal.Lambda

private class SingleActionFooterLambda1(
    val primaryAction: a_2?,
    val secondaryAction: a_2?,
    val state: FooterDimensions
) : Lambda<Unit>(2), (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // When changed masked with 0xb equals 2 and B() is true, P() is called instead; e.g. changed 2
    // may skip, changed 3 always runs.
    if ((changed and 0xb) == 2 && (composer as ComposerImpl).B()) composer.P() else {
        val primary = primaryAction
        // A null primaryAction leaves the body empty even when secondaryAction is set, because
        // secondary is only read inside this block.
        if (primary != null) {
            val composerImpl = composer as ComposerImpl
            composerImpl.V(996687038)
            val viewContainerModifier = n_2.a
            val secondary = secondaryAction
            if (secondary != null) {
                // The secondary node uses policy v_2.a(m_2.c, Alignment.Start, …, 0) on the bare
                // modifier, without footer padding.
                val rowPolicy =
                    v_2.a(m_2.c, Alignment.Start, composerImpl, 0)
                val secondaryHash = composerImpl.P
                val secondaryLocals = composerImpl.m()
                val rowContentModifier = androidx.compose.ui.a_2.c(composerImpl, viewContainerModifier)
                composerImpl.Z()
                if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
                androidx.compose.runtime.c_2.Z(composerImpl, rowPolicy, f_2.f)
                androidx.compose.runtime.c_2.Z(composerImpl, secondaryLocals, f_2.e)
                val setSecondaryHash = f_2.g
                // The hash is written only when O is true or L() differs from it as an Integer.
                if (composerImpl.O || composerImpl.L() != Integer.valueOf(secondaryHash)) {
                    StringFormatter.applyCompositeKeyHash(secondaryHash, composerImpl, secondaryHash, setSecondaryHash)
                }
                androidx.compose.runtime.c_2.Z(composerImpl, rowContentModifier, f_2.d)
                StringFormatter.invokeAndEndNode(0, secondary, composerImpl, true)
            }
            // Runs whether secondary is null or not, closing the V(996687038) group on both paths.
            composerImpl.p(false)
            // v0_2.g(…, 1.0f) is applied first and footerPadding wraps it with state; the policy
            // below uses m_2.e with Alignment.Top and flag 6.
            val footerContentModifier = footerPadding(v0_2.g(viewContainerModifier, 1.0f), state, composerImpl)
            val boxPolicy = o0_2.b(m_2.e, Alignment.Top, composerImpl, 6)
            val primaryHash = composerImpl.P
            val primaryLocals = composerImpl.m()
            val footerComposableModifier = androidx.compose.ui.a_2.c(composerImpl, footerContentModifier)
            composerImpl.Z()
            if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
            androidx.compose.runtime.c_2.Z(composerImpl, boxPolicy, f_2.f)
            androidx.compose.runtime.c_2.Z(composerImpl, primaryLocals, f_2.e)
            val setPrimaryHash = f_2.g
            if (composerImpl.O || composerImpl.L() != Integer.valueOf(primaryHash)) {
                StringFormatter.applyCompositeKeyHash(primaryHash, composerImpl, primaryHash, setPrimaryHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, footerComposableModifier, f_2.d)
            // The primary is handed to invokeAndEndNode with 0 and true; no p call follows it in
            // this block.
            StringFormatter.invokeAndEndNode(0, primary, composerImpl, true)
        }
    }
} }
