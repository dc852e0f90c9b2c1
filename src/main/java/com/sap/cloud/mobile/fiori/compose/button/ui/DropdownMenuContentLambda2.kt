/*
 * Emits one layout node for a column of content. The captured modifier is wrapped in three nested
 * steps, and a measure policy is built with horizontal centring. Then Z() opens the node, and the
 * policy, the m() result, the key hash and the modifier are written into it. The captured content
 * runs inside, and p(true) follows.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.Z_2
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import outline.ComposerOutline

internal class DropdownMenuContentLambda2(
    private val modifier: androidx.compose.ui.n_2,
    private val scrollState: Z_2,
    private val content: androidx.compose.runtime.internal.a_2,
) : (Composer, Int) -> Unit {
    override fun invoke(composer1: Composer, changed: Int) {
        val comp = composer1 as ComposerImpl
        // P() is called instead of building the node only when (changed and 0xb) equals 2 and B()
        // returns true; any other combination takes this branch.
        if (changed and 0xb != 0x2 || !comp.B()) {
            val verticalPadding = 0f
            // Mask 1 leaves the horizontal padding at its default.
            val columnModifier = androidx.compose.foundation.d_2.w(
                androidx.compose.foundation.layout.b_2.R(
                    androidx.compose.foundation.layout.b_2.I(modifier, 0.0f, verticalPadding, 1),
                    IntrinsicSize.Max
                ),
                scrollState
            )
            val columnMeasurePolicy = androidx.compose.foundation.layout.v_2.a(
                androidx.compose.foundation.layout.m_2.c,
                Alignment.CenterHorizontally,
                comp,
                48
            )
            // The hash is read before Z() so it can be compared with L() afterwards.
            val currentCompositeKeyHash = comp.P
            val serviceList = comp.m()
            val modifierObj = androidx.compose.ui.a_2.c(comp, columnModifier)
            val constructor = androidx.compose.ui.node.f_2.b

            // O decides between l(constructor) and i0() here, and the same O later forces the
            // key-hash update.
            comp.Z()
            if (comp.O) {
                comp.l(constructor)
            } else {
                comp.i0()
            }

            // Both of these values and the modifier below are written through the same c_2.Z
            // helper, each paired with its own f_2 member.
            androidx.compose.runtime.c_2.Z(comp, columnMeasurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.c_2.Z(comp, serviceList, androidx.compose.ui.node.f_2.e)

            val setCompositeKeyHash = androidx.compose.ui.node.f_2.g
            // When O is true or L() no longer matches the hash read earlier, the helper gets that
            // earlier value.
            if (comp.O || comp.L() != currentCompositeKeyHash) {
                ComposerOutline.updateCompositeKeyHash(currentCompositeKeyHash, comp, currentCompositeKeyHash, setCompositeKeyHash)
            }

            val setModifier = androidx.compose.ui.node.f_2.d
            androidx.compose.runtime.c_2.Z(comp, modifierObj, setModifier)

            // content runs only after all node properties are written, with y_2.b and 0x6 as its
            // other arguments.
            content.g(
                androidx.compose.foundation.layout.y_2.b,
                comp,
                0x6
            )

            // p(true) is reached only on this branch, after content.g returns.
            comp.p(true)
        } else {
            comp.P()
        }
    }
}
