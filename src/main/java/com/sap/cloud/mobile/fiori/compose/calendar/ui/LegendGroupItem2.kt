/*
 * Draws one legend entry that has no color of its own. The icon comes from the drawable id in
 * counter, and the modifier is built from padding, carries statusText as semantics text and is
 * tagged CALENDAR_STATUS_TEST_TAG. C0_2.a receives 0L in place of a color, and its last argument
 * is 8 here where the colored variant passes 0.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.C0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.painter.c_2
import androidx.compose.ui.n_2
import androidx.compose.ui.platform.m0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.o_2
import androidx.compose.ui.res.painterResource
import kotlin.jvm.internal.Ref

internal class LegendGroupItem2(
    private val counter: Ref.IntRef,
    private val statusText: String,
    private val padding: Float
) : (i, Int) -> Unit {
    override fun invoke(composer: i, changed: Int) {
        // The P() branch runs only when (changed and 0xb) equals 2 and B() is true; for example,
        // changed 10 gives 10 and draws.
        if ((changed and 0xb) == 2 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            // counter.element is read on each drawing pass, so the icon follows later changes to
            // the shared Ref.
            val painter: c_2 = painterResource(counter.element)
            val sizeModifier: Modifier = v0_2.q(n_2.a, padding)
            val composerImpl = composer as m_2
            composerImpl.V(-777509417)
            val label = statusText
            val labelChanged = composerImpl.f(label)
            var semantics: Any? = composerImpl.L()
            // LegendGroupSemantics2 is rebuilt only when labelChanged is true or L() returns
            // h_2.a, so a steady label keeps one block.
            if (labelChanged || semantics === h_2.a) {
                semantics = LegendGroupSemantics2(label)
                composerImpl.f0(semantics)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsBlock = semantics as (SemanticsPropertyReceiver) -> Unit
            composerImpl.p(false)
            // Both legend item classes use the same CALENDAR_STATUS_TEST_TAG, so a lookup by that
            // tag matches entries of either kind.
            val taggedModifier: Modifier = m0_2.q(
                o_2.c(sizeModifier, false, semanticsBlock),
                "CALENDAR_STATUS_TEST_TAG"
            )
            // No tint is passed, the default one is used
            C0_2.a(painter, statusText, taggedModifier, 0L, composerImpl, 8, 8)
        }
    }
}
