/*
 * Emits the onboarding header for one title: an outer column holding an image row, followed by a
 * title row whose text is the constructor's title. Each of the three layout blocks follows the
 * same sequence. It computes a policy, reads the key hash P and locals m(), materializes the
 * modifier, then calls Z(). It takes the l(nodeFactory) or i0() branch on O, and finally writes
 * policy, locals, key hash and modifier through the f_2 setters. Blocks nest by call order, so
 * each Z() has a matching p(true), and the order shown must be kept.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.foundation.d_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import androidx.compose.ui.node.f_2
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_common.f4_2
import androidx.compose.ui.res.painterResource
import com.google.android.gms.internal.mlkit_vision_document_scanner.S6_2
import com.sap.cloud.mobile.fiori.compose.theme.j

/** Header content: a full-width column with an image row and a title row. */
internal class OnboardingHeader1(private val title: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int): Unit {
        // With masked flags equal to 2 and a skipping composer, skipToGroupEnd reuses the earlier
        // output and nothing below runs again. Only a change in the title can make the header
        // rebuild.
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Outer column
            val columnModifier = v0_2.g(Modifier, 1.0f)
            val columnPolicy = v_2.a(m_2.c, Alignment.Start, composer, 0)
            val composerImpl = composer as ComposerImpl
            // The key hash is read before Z() so it can be compared with L() once the block is
            // open.
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnMaterialized = a_2.c(composer, columnModifier)
            val nodeFactory = f_2.b
            composerImpl.Z()
            // Z() must come first; exactly one of l(nodeFactory) or i0() runs after it.
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.i0()
            }
            val setMeasurePolicy = f_2.f
            androidx.compose.runtime.c_2.Z(composer, columnPolicy, setMeasurePolicy)
            val setLocals = f_2.e
            androidx.compose.runtime.c_2.Z(composer, columnLocals, setLocals)
            val setKeyHash = f_2.g
            // The key-hash setter runs only when O is set or L() no longer matches the hash
            // captured above.
            if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                A.f_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = f_2.d
            androidx.compose.runtime.c_2.Z(composer, columnMaterialized, setModifier)

            // Row with the header image
            val imageRowModifier = v0_2.g(Modifier.padding(S6_2.a(composer, 2131166945).dp), 1.0f)
            // The same arrangement and alignment values are reused for the title row's policy
            // further down.
            val rowArrangement = m_2.e
            val rowAlignment = Alignment.Top
            val imageRowPolicy = o0_2.b(rowArrangement, rowAlignment, composer, 6)
            val imageRowKeyHash = composerImpl.P
            val imageRowLocals = composerImpl.m()
            val imageRowMaterialized = a_2.c(composer, imageRowModifier)
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.i0()
            }
            androidx.compose.runtime.c_2.Z(composer, imageRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.Z(composer, imageRowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != imageRowKeyHash) {
                A.f_2.y(imageRowKeyHash, composerImpl, imageRowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.Z(composer, imageRowMaterialized, setModifier)
            // The image is painted from a drawable via painterResource, with a modifier built from
            // two S6_2.a values.
            d_2.c(painterResource(2131233010), "", v0_2.i(v0_2.u(Modifier, S6_2.a(composer, 2131166840)), S6_2.a(composer, 2131166839)),
                null, null, 0.0f, null, composer, 56, 120)
            // This p(true) pairs with the image row's Z(). The title row block below must start
            // after it, or it would be emitted under the image row.
            composerImpl.p(true)

            // Row with the title
            val titleRowModifier = v0_2.g(Modifier, 1.0f)
            val titleRowPolicy = o0_2.b(rowArrangement, rowAlignment, composer, 6)
            val titleRowKeyHash = composerImpl.P
            val titleRowLocals = composerImpl.m()
            val titleRowMaterialized = a_2.c(composer, titleRowModifier)
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.i0()
            }
            androidx.compose.runtime.c_2.Z(composer, titleRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.Z(composer, titleRowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != titleRowKeyHash) {
                A.f_2.y(titleRowKeyHash, composerImpl, titleRowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.Z(composer, titleRowMaterialized, setModifier)
            // Only the fourth float argument of b_2.K is given a value here.
            val titleModifier = b_2.K(Modifier, 0.0f, 0.0f, 0.0f, S6_2.a(composer, 2131166941), 7)
            // The title text is drawn by d_2.a using j.c(composer).p and f4_2.e(composer) together
            // with the constructor's title.
            com.sap.cloud.mobile.fiori.compose.footer.d_2.a(0, 0, j.c(composer).p, composer, titleModifier, f4_2.e(composer), title)
            composerImpl.p(true)
            // The last two p(true) calls pair with the title row's Z() and then the column's Z(),
            // innermost first.
            composerImpl.p(true)
        }
    }
}
