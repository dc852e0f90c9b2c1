/*
 * Builds footer content from a top slot and two action slots, choosing between two layouts by the
 * window width class of the current activity. The optional topContent is emitted first inside a
 * V/p(false) pair; then the activity is found from the composition's Context, S5_2.a returns a
 * size class, and its field a picks the layout. Width classes 1 and 2 get one padded row holding
 * start, a gap and end; any other value gets a padded row with a leading box and, only when an
 * action exists, an action box wrapping an inner row with the same start, gap, end sequence. Both
 * branches end with k0_2.w(composerImpl, false, true, false).
 */
package com.sap.cloud.mobile.fiori.compose.footer

import android.content.Context
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.material.k0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.n_2
import androidx.compose.ui.node.f_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.internal.mlkit_vision_barcode.S5_2
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.findActivity
import app.player.base.StringFormatter
import kotlin.jvm.internal.Lambda

/**
 * state supplies both the footer padding and the gap width after the start action; topContent,
 * startAction and endAction may each be null independently.
 */
private class RelatedActionsFooterLambda1(
    val topContent: a_2?,
    val state: FooterDimensions,
    val startAction: a_2?,
    val endAction: a_2?
) : Lambda<Unit>(2), (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // With changed masked by 0xb equal to 2 and B() true, P() is called and no node is emitted;
    // e.g. changed 6 may skip, changed 7 (7 and 11 = 3) always builds.
    if ((changed and 0xb) == 2 && (composer as ComposerImpl).B()) composer.P() else {
        val composerImpl = composer as ComposerImpl
        // Group around the optional top node; the p(false) after the if-check runs on both paths,
        // so a null topContent still closes this group.
        composerImpl.V(270397029)
        val viewContainerModifier = n_2.a
        val topRowContent = topContent
        if (topRowContent != null) {
            val topRowPolicy =
                v_2.a(m_2.c, Alignment.Start, composerImpl, 0)
            val topRowHash = composerImpl.P
            val topRowLocals = composerImpl.m()
            // Same node sequence as every other node here: hash from P, locals from m(), modifier
            // from a_2.c, then Z() and l or i0 depending on O.
            val topRowContentModifier = androidx.compose.ui.a_2.c(composerImpl, viewContainerModifier)
            composerImpl.Z()
            if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
            androidx.compose.runtime.c_2.Z(composerImpl, topRowPolicy, f_2.f)
            androidx.compose.runtime.c_2.Z(composerImpl, topRowLocals, f_2.e)
            val setTopRowHash = f_2.g
            // applyCompositeKeyHash runs only when O is true or L() differs from the boxed hash;
            // an equal stored value with O false skips it.
            if (composerImpl.O || composerImpl.L() != Integer.valueOf(topRowHash)) {
                StringFormatter.applyCompositeKeyHash(topRowHash, composerImpl, topRowHash, setTopRowHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, topRowContentModifier, f_2.d)
            StringFormatter.invokeAndEndNode(0, topRowContent, composerImpl, true)
        }
        composerImpl.p(false)
        // The composition local read through k(...) must be a Context for which findActivity
        // returns non-null; otherwise the cast or !! throws before either action layout is
        // emitted.
        val activity = (composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context).findActivity()!!
        val windowSizeClass = S5_2.a(activity, composerImpl)
        val sizeClasses = W.c_2.b
        val boxAlignment = Alignment.CenterVertically
        val start = startAction
        val end = endAction
        val widthClass = windowSizeClass.a
        // Worked case: widthClass 1 or 2 takes this single-row branch; 0, 3 or any other value
        // falls to the else branch below.
        if (widthClass == 1 || widthClass == 2) {
            composerImpl.V(270397357)
            // footerPadding is applied to the bare modifier first and v0_2.g(…, 1.0f) is then
            // applied on top of it, the reverse of the order used for the outer box in the other
            // footers.
            val modifier5 = v0_2.g(footerPadding(viewContainerModifier, state, composerImpl), 1.0f)
            // Row policy pairs m_2.b with Alignment.CenterVertically and flag 54, so both actions
            // get the same vertical alignment.
            val rowPolicy = o0_2.b(m_2.b, boxAlignment, composerImpl, 54)
            val rowHash = composerImpl.P
            val rowLocals = composerImpl.m()
            val boxModifier = androidx.compose.ui.a_2.c(composerImpl, modifier5)
            composerImpl.Z()
            if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
            androidx.compose.runtime.c_2.Z(composerImpl, rowPolicy, f_2.f)
            androidx.compose.runtime.c_2.Z(composerImpl, rowLocals, f_2.e)
            val setRowHash = f_2.g
            if (composerImpl.O || composerImpl.L() != Integer.valueOf(rowHash)) {
                StringFormatter.applyCompositeKeyHash(rowHash, composerImpl, rowHash, setRowHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, boxModifier, f_2.d)
            composerImpl.V(527646656)
            composerImpl.p(false)
            composerImpl.V(527646868)
            composerImpl.p(false)
            composerImpl.V(527647061)
            // The gap is emitted only after a present start; with start null and end set, end is
            // the only child, and with both null the row has no children.
            if (start != null) {
                start.invoke(composerImpl, 0)
                // The gap width is read from state through rememberDimension15(...).getValue().a
                // on each run and turned into a modifier by v0_2.u before b_2.i receives it.
                val dp = state.rememberDimension15(composerImpl).getValue().a
                androidx.compose.foundation.layout.b_2.i(composerImpl, v0_2.u(viewContainerModifier, dp))
            }
            composerImpl.p(false)
            composerImpl.V(270398199)
            // end runs with changed 0 in its own V(270398199) group and gets no gap after it.
            if (end != null) {
                end.invoke(composerImpl, 0)
            }
            // Both branches finish with this same k0_2.w(composerImpl, false, true, false) call
            // after their last child.
            k0_2.w(composerImpl, false, true, false)
        } else {
            composerImpl.V(270398325)
            // In this branch the outer row gets footerPadding alone, without v0_2.g, and its
            // policy uses m_2.a with Alignment.Top and flag 0.
            val rowModifier = footerPadding(viewContainerModifier, state, composerImpl)
            val rowArrangement = m_2.a
            val topAlignment = Alignment.Top
            val thirdRowPolicy = o0_2.b(rowArrangement, topAlignment, composerImpl, 0)
            val thirdRowHash = composerImpl.P
            val thirdRowLocals = composerImpl.m()
            val thirdRowModifier = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
            composerImpl.Z()
            if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
            androidx.compose.runtime.c_2.Z(composerImpl, thirdRowPolicy, f_2.f)
            androidx.compose.runtime.c_2.Z(composerImpl, thirdRowLocals, f_2.e)
            val setThirdRowHash = f_2.g
            if (composerImpl.O || composerImpl.L() != Integer.valueOf(thirdRowHash)) {
                StringFormatter.applyCompositeKeyHash(thirdRowHash, composerImpl, thirdRowHash, setThirdRowHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, thirdRowModifier, f_2.d)
            // rowScope derives child modifiers from the bare n_2.a modifier; the leading box is
            // aligned with CenterVertically through rowScope.b.
            val rowScope = r0_2.a
            val startBoxModifier = rowScope.b(viewContainerModifier, boxAlignment)
            val topStart = Alignment.TopStart
            val startBoxPolicy = androidx.compose.foundation.layout.q_2.e(topStart, false)
            val startBoxHash = composerImpl.P
            val startBoxLocals = composerImpl.m()
            val startBoxContentModifier = androidx.compose.ui.a_2.c(composerImpl, startBoxModifier)
            composerImpl.Z()
            if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
            androidx.compose.runtime.c_2.Z(composerImpl, startBoxPolicy, f_2.f)
            androidx.compose.runtime.c_2.Z(composerImpl, startBoxLocals, f_2.e)
            val setStartBoxHash = f_2.g
            if (composerImpl.O || composerImpl.L() != Integer.valueOf(startBoxHash)) {
                StringFormatter.applyCompositeKeyHash(startBoxHash, composerImpl, startBoxHash, setStartBoxHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, startBoxContentModifier, f_2.d)
            composerImpl.V(527647586)
            composerImpl.p(false)
            // Closes the leading box opened by its Z() above, before the action box is considered,
            // so the leading box exists even when both actions are null.
            composerImpl.p(true)
            composerImpl.V(270398664)
            // Start is only invoked inside this block, which runs when either action is set.
            if (start != null || end != null) {
                // The action box modifier is built by rowScope.a(…, 1.0f, true) and then
                // rowScope.b with CenterVertically, from the bare modifier rather than the padded
                // one.
                val boxModifier4 = rowScope.b(rowScope.a(viewContainerModifier, 1.0f, true), boxAlignment)
                val boxPolicy3 = androidx.compose.foundation.layout.q_2.e(topStart, false)
                val buttonBoxHash = composerImpl.P
                val buttonBoxLocals = composerImpl.m()
                val boxModifier5 = androidx.compose.ui.a_2.c(composerImpl, boxModifier4)
                composerImpl.Z()
                if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
                androidx.compose.runtime.c_2.Z(composerImpl, boxPolicy3, f_2.f)
                androidx.compose.runtime.c_2.Z(composerImpl, buttonBoxLocals, f_2.e)
                val setButtonBoxHash = f_2.g
                if (composerImpl.O || composerImpl.L() != Integer.valueOf(buttonBoxHash)) {
                    StringFormatter.applyCompositeKeyHash(buttonBoxHash, composerImpl, buttonBoxHash, setButtonBoxHash)
                }
                androidx.compose.runtime.c_2.Z(composerImpl, boxModifier5, f_2.d)
                // Inner row inside the action box: v0_2.g(…, 1.0f) with policy m_2.b,
                // Alignment.Top and flag 6, the same arrangement value the first branch uses.
                val actionsRowModifier = v0_2.g(viewContainerModifier, 1.0f)
                val boxPolicy4 = o0_2.b(m_2.b, topAlignment, composerImpl, 6)
                val actionsRowHash = composerImpl.P
                val actionsRowLocals = composerImpl.m()
                val xBoxModifier = androidx.compose.ui.a_2.c(composerImpl, actionsRowModifier)
                composerImpl.Z()
                if (composerImpl.O) composerImpl.l(f_2.b) else composerImpl.i0()
                androidx.compose.runtime.c_2.Z(composerImpl, boxPolicy4, f_2.f)
                androidx.compose.runtime.c_2.Z(composerImpl, actionsRowLocals, f_2.e)
                val setActionsRowHash = f_2.g
                if (composerImpl.O || composerImpl.L() != Integer.valueOf(actionsRowHash)) {
                    StringFormatter.applyCompositeKeyHash(actionsRowHash, composerImpl, actionsRowHash, setActionsRowHash)
                }
                androidx.compose.runtime.c_2.Z(composerImpl, xBoxModifier, f_2.d)
                composerImpl.V(-1753208996)
                // Same rule as the first branch: the gap after start, read from
                // rememberDimension15, is emitted only when start is non-null.
                if (start != null) {
                    start.invoke(composerImpl, 0)
                    val dp3 = state.rememberDimension15(composerImpl).getValue().a
                    androidx.compose.foundation.layout.b_2.i(composerImpl, v0_2.u(viewContainerModifier, dp3))
                }
                composerImpl.p(false)
                // end runs with changed 0 straight after the start group closes and, unlike the
                // first branch, has no V group of its own here.
                end?.invoke(composerImpl, 0)
                // Both p(true) calls stay inside this check, one for each of the two
                // Z() calls made in this block.
                composerImpl.p(true)
                composerImpl.p(true)
            }
            // Runs whether or not the action box was built, so a layout with both actions null
            // still ends with this call.
            k0_2.w(composerImpl, false, true, false)
        }
    }
} }
