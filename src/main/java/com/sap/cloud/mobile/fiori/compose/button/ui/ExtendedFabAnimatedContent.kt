/*
 * Builds one layout node for the extended FAB's animated content. It makes a modifier that carries
 * the shared empty semantics block and a measure policy with Alignment.Top as its vertical
 * alignment. It then writes the node's policy, locals, compound key hash and modifier to the
 * composer in that order.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

/** Animated content of the extended FAB: a row without semantics. */
private class ExtendedFabAnimatedContent : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val modifier = androidx.compose.ui.semantics.o_2.b(
            androidx.compose.ui.n_2.a,
            ExtendedFabClearSemantics.instance
        )
        val measurePolicy = androidx.compose.foundation.layout.o0_2.b(
            androidx.compose.foundation.layout.m_2.a,
            Alignment.Top,
            composer,
            0
        )
        // The cast requires the composer to be an m_2, so any other Composer implementation fails
        // here with ClassCastException.
        val composerImpl = composer as androidx.compose.runtime.m_2
        // The hash is read before the node branch so it can be compared with L() once the node is
        // in place.
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
        val nodeFactory = androidx.compose.ui.node.f_2.b
        composerImpl.Z()
        // The O flag picks between l(nodeFactory) and i0(), and only the first branch uses
        // nodeFactory.
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.i0()
        }
        androidx.compose.runtime.c_2.Z(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
        androidx.compose.runtime.c_2.Z(composer, localMap, androidx.compose.ui.node.f_2.e)
        val setCompoundKeyHash = androidx.compose.ui.node.f_2.g
        // The key hash setter runs when O is set or when L() differs from the hash read earlier;
        // otherwise it is skipped.
        if (composerImpl.O || composerImpl.L() != compoundKeyHash) {
            A.f_2.y(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
        }
        androidx.compose.runtime.c_2.Z(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
        // The row content is not available here.
        throw NullPointerException()
    }
}
