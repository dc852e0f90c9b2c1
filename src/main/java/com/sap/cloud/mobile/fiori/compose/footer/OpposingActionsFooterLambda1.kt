/*
 * Builds footer content from four optional slots: an optional top node, then one outer box whose
 * modifier is footerPadding over v0_2.g(…, 1.0f), holding up to three child nodes for startAction,
 * endAction and centerAction in that emission order. Every node is created by the same
 * ComposerImpl sequence: a hash from P, locals from m(), a modifier from a_2.c, Z(), then l or i0
 * depending on O, then writes under f_2 keys. Each nullable slot sits in its own V(key)/p(false)
 * pair that runs whether or not the slot is null, and state feeds footerPadding only.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.t_2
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

/**
 * Fields are captured once at construction and read on every invocation; a null slot simply emits
 * no node, and the outer box is still built.
 */
private class OpposingActionsFooterLambda1(
    val topContent: a_2?,
    val state: FooterDimensions,
    val startAction: a_2?,
    val endAction: a_2?,
    val centerAction: a_2?
) : Lambda<Unit>(2), (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // When changed masked with 0xb equals 2 and B() returns true, P() is called and nothing below
    // runs; e.g. changed 2 or 6 may skip, while 3 (3 and 11 = 3) always runs the body.
    if ((changed and 0xb) == 2 && (composer as ComposerImpl).B()) composer.P() else {
        val composerImpl = composer as ComposerImpl
        // Opens the group around the optional top content; its p(false) below runs even when
        // topContent is null, so this V meets exactly one p(false).
        composerImpl.V(-1808582387)
        val viewContainerModifier = n_2.a
        val topRowContent = topContent
        if (topRowContent != null) {
            val topRowPolicy =
                v_2.a(m_2.c, Alignment.Start, composerImpl, 0)
            // This hash/locals/modifier/Z sequence is repeated for every child node below; policy,
            // locals and modifier are then written through c_2.Z under f_2.f, f_2.e and f_2.d
            // respectively.
            val topRowHash = composerImpl.P
            val topRowLocals = composerImpl.m()
            val topRowContentModifier = androidx.compose.ui.a_2.c(composerImpl, viewContainerModifier)
            composerImpl.Z()
            // l(f_2.b) runs when O is true and i0() otherwise, so exactly one of the two is called
            // for each node before any of its writes.
            if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
            androidx.compose.runtime.c_2.Z(composerImpl, topRowPolicy, f_2.f)
            androidx.compose.runtime.c_2.Z(composerImpl, topRowLocals, f_2.e)
            val setTopRowHash = f_2.g
            // The hash is written only when O is true or L() differs from it boxed as an Integer;
            // e.g. with O false and L() already 42 for hash 42, applyCompositeKeyHash is not
            // called.
            if (composerImpl.O || composerImpl.L() != Integer.valueOf(topRowHash)) {
                StringFormatter.applyCompositeKeyHash(topRowHash, composerImpl, topRowHash, setTopRowHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, topRowContentModifier, f_2.d)
            // The top slot is handed to invokeAndEndNode with 0 and true, and no p(true) follows
            // it in this block, unlike the outer box.
            StringFormatter.invokeAndEndNode(0, topRowContent, composerImpl, true)
        }
        composerImpl.p(false)
        // v0_2.g(…, 1.0f) is applied to the bare modifier first and footerPadding wraps it with
        // state; this box is built even when all three action slots are null.
        val modifier2 = footerPadding(v0_2.g(viewContainerModifier, 1.0f), state, composerImpl)
        // The outer box policy uses Alignment.TopStart with false; each child gets its own
        // placement from boxScope.a rather than from this policy.
        val boxPolicy2 = androidx.compose.foundation.layout.q_2.e(Alignment.TopStart, false)
        val boxHash = composerImpl.P
        val boxLocals = composerImpl.m()
        val viewContainerModifier2 = androidx.compose.ui.a_2.c(composerImpl, modifier2)
        composerImpl.Z()
        if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
        androidx.compose.runtime.c_2.Z(composerImpl, boxPolicy2, f_2.f)
        androidx.compose.runtime.c_2.Z(composerImpl, boxLocals, f_2.e)
        val setBoxHash = f_2.g
        if (composerImpl.O || composerImpl.L() != Integer.valueOf(boxHash)) {
            StringFormatter.applyCompositeKeyHash(boxHash, composerImpl, boxHash, setBoxHash)
        }
        androidx.compose.runtime.c_2.Z(composerImpl, viewContainerModifier2, f_2.d)
        // boxScope derives every child modifier from the bare n_2.a modifier, not from modifier2,
        // so padding applies only to the outer box.
        val boxScope = t_2.a
        // Start slot group: the child modifier comes from boxScope.a and its policy from o0_2.b
        // with m_2.a, Alignment.Top and flag 6.
        composerImpl.V(-1560212200)
        val start = startAction
        if (start != null) {
            val boxModifier = boxScope.a(viewContainerModifier, Alignment.CenterStart)
            val boxPolicy = o0_2.b(m_2.a, Alignment.Top, composerImpl, 6)
            val startHash = composerImpl.P
            val startLocals = composerImpl.m()
            val viewContainerModifier3 = androidx.compose.ui.a_2.c(composerImpl, boxModifier)
            composerImpl.Z()
            if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
            androidx.compose.runtime.c_2.Z(composerImpl, boxPolicy, f_2.f)
            androidx.compose.runtime.c_2.Z(composerImpl, startLocals, f_2.e)
            val setStartHash = f_2.g
            if (composerImpl.O || composerImpl.L() != Integer.valueOf(startHash)) {
                StringFormatter.applyCompositeKeyHash(startHash, composerImpl, startHash, setStartHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, viewContainerModifier3, f_2.d)
            StringFormatter.invokeAndEndNode(0, start, composerImpl, true)
        }
        composerImpl.p(false)
        // End slot group, emitted after start and before center; its policy uses m_2.e with
        // Alignment.Top and flag 6.
        composerImpl.V(-1560211917)
        val end = endAction
        if (end != null) {
            val boxModifier2 = boxScope.a(viewContainerModifier, Alignment.Center)
            val endPolicy = o0_2.b(m_2.e, Alignment.Top, composerImpl, 6)
            val endHash = composerImpl.P
            val endLocals = composerImpl.m()
            val boxModifier3 = androidx.compose.ui.a_2.c(composerImpl, boxModifier2)
            composerImpl.Z()
            if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
            androidx.compose.runtime.c_2.Z(composerImpl, endPolicy, f_2.f)
            androidx.compose.runtime.c_2.Z(composerImpl, endLocals, f_2.e)
            val setEndHash = f_2.g
            if (composerImpl.O || composerImpl.L() != Integer.valueOf(endHash)) {
                StringFormatter.applyCompositeKeyHash(endHash, composerImpl, endHash, setEndHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, boxModifier3, f_2.d)
            StringFormatter.invokeAndEndNode(0, end, composerImpl, true)
        }
        composerImpl.p(false)
        // Center slot group, emitted last; its policy uses m_2.b with Alignment.Top and flag 6.
        composerImpl.V(-1808581607)
        val center = centerAction
        if (center != null) {
            val modifier5 = boxScope.a(viewContainerModifier, Alignment.CenterEnd)
            val boxPolicy3 = o0_2.b(m_2.b, Alignment.Top, composerImpl, 6)
            val centerHash = composerImpl.P
            val centerLocals = composerImpl.m()
            val boxModifier4 = androidx.compose.ui.a_2.c(composerImpl, modifier5)
            composerImpl.Z()
            if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
            androidx.compose.runtime.c_2.Z(composerImpl, boxPolicy3, f_2.f)
            androidx.compose.runtime.c_2.Z(composerImpl, centerLocals, f_2.e)
            val setCenterHash = f_2.g
            if (composerImpl.O || composerImpl.L() != Integer.valueOf(centerHash)) {
                StringFormatter.applyCompositeKeyHash(centerHash, composerImpl, centerHash, setCenterHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, boxModifier4, f_2.d)
            StringFormatter.invokeAndEndNode(0, center, composerImpl, true)
        }
        composerImpl.p(false)
        // Closes the outer box opened by the Z() after modifier2; the four p(false) calls above
        // close the four V groups, one each, whatever slots are null.
        composerImpl.p(true)
    }
} }
