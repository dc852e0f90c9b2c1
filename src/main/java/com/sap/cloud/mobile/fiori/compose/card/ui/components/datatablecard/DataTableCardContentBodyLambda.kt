/*
 * Builds the card body as one node that holds, in order, an optional CardHeader, then EmptyState
 * or DataTable, then CardFooter. The state chooses each part: hasExpansion() adds the header,
 * isEmpty() picks EmptyState over DataTable, and data.isAspectRatio decides whether the footer
 * gets a second node with Alignment.Bottom. Both nodes go through the same createNode and the same
 * setMeasurePolicy, setLocals, setKeyHash and setModifier values taken from f_2.
 * DataTableCardContentSkeletonLambda creates this class as the content it passes to
 * PlaceholderSlotSeven.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import helpers.CompositionHelpers
import ui.style.CardContentModel
import ui.style.ItemTextStyles

internal class DataTableCardContentBodyLambda(
        private val state: DataTableCardState,
        private val model: CardContentModel,
        private val callbacks: ItemTextStyles
): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // The test masks changed with 11 and compares the result to 2. With changed 6 the mask
        // gives 2, so the body is skipped through P() only if B() is true. With changed 0 the mask
        // gives 0, and the body always runs.
        if (changed and 11 != 2 || !(composer as ComposerImpl).B()) {
            val modifier = Modifier
            val columnModifier = androidx.compose.foundation.layout.b_2.K(
                    v0_2.g(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 16f, 7)
            val defaultArrangement = androidx.compose.foundation.layout.m_2.a
            val columnPolicy = v_2.a(androidx.compose.foundation.layout.m_2.g(8f),
                    Alignment.Start, composer, 6)
            val composerImpl = composer as ComposerImpl
            // Column node
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val materializedColumn = androidx.compose.ui.a_2.c(composer, columnModifier)
            val createNode = androidx.compose.ui.node.f_2.b
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.l(createNode)
            } else {
                composerImpl.i0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.f_2.f
            androidx.compose.runtime.c_2.Z(composer, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.f_2.e
            androidx.compose.runtime.c_2.Z(composer, columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.f_2.g
            // The key-hash update runs whenever O is true, and otherwise only when L() differs
            // from the hash captured from P.
            if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                CompositionHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl,
                        columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.f_2.d
            androidx.compose.runtime.c_2.Z(composer, materializedColumn, setModifier)

            composerImpl.V(-1448861565)
            // The V and p(false) pair around the header is emitted even when hasExpansion() is
            // false, so only the CardHeader call depends on it.
            if (state.hasExpansion()) {
                CardHeader(state, model, callbacks, composer, 8)
            }
            composerImpl.p(false)

            // When isEmpty() is true, data.emptyState must be non-null, because !! throws
            // otherwise; a non-empty state goes to DataTable instead.
            val isEmpty = state.isEmpty()
            val data = state.data
            if (isEmpty) {
                composerImpl.V(-1448861221)
                EmptyState(data.emptyState!!, composer, 8)
                composerImpl.p(false)
            } else {
                composerImpl.V(-1448861130)
                DataTable(state, composer, 8)
                composerImpl.p(false)
            }

            // Either branch calls CardFooter with state.count(). They differ only in the extra
            // node, whose createNode and setters are the ones already read for the column.
            if (data.isAspectRatio) {
                // Footer placed in its own row node
                composerImpl.V(-1448861005)
                val rowModifier = v0_2.c(modifier, 1.0f)
                val rowAlignment = Alignment.Bottom
                val rowPolicy = o0_2.b(androidx.compose.foundation.layout.m_2.a,
                        rowAlignment, composer, 48)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val materializedRow = androidx.compose.ui.a_2.c(composer, rowModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.c_2.Z(composer, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.Z(composer, rowLocals, setLocals)
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    CompositionHelpers.updateCompositeKeyHash(rowKeyHash, composerImpl,
                            rowKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.Z(composer, materializedRow, setModifier)
                CardFooter(state.count(), model, callbacks, composer, 0)
                // The row branch closes with p(true) then p(false), and the plain branch with
                // p(false) only; the p(true) after both follows the column's Z().
                composerImpl.p(true)
                composerImpl.p(false)
            } else {
                composerImpl.V(-1448860513)
                CardFooter(state.count(), model, callbacks, composer, 0)
                composerImpl.p(false)
            }
            composerImpl.p(true)

        } else (composer as ComposerImpl).P()
    }
}
