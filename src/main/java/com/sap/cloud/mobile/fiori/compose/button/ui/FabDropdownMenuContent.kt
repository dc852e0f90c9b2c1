/*
 * Lays out dropdown menu items inside an outer node whose policy takes a horizontal alignment
 * chosen by expanded. Each item gets its own row node holding a FabMenuItem call, and a spacer
 * goes between consecutive items. The spacing from offsetState is read for the outer modifier and
 * again for every spacer. One index state, obtained once with ActiveTooltipIndexInit as its
 * initializer and so starting at -1, is passed to every item. The handlers and tooltip config are
 * passed through to each FabMenuItem unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Y_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import model.DropdownItem

/** Content composable for menu items and spacers. */
private class FabDropdownMenuContent(
    private val expanded: Boolean,
    private val offsetState: ButtonDimensions,
    private val items: List<DropdownItem>,
    private val itemClickHandler: TooltipProvider,
    private val tooltipState: FabTooltipConfig,
    private val onItemClick: (Int, DropdownItem) -> Unit,
) : (androidx.compose.foundation.layout.x, Composer, Int) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.layout.x, composer: Composer, changed: Int) {
        // 0x51 is 1010001 in binary, so changed = 16 masks to 16 and may skip through P() when B()
        // is true, while changed = 17 masks to 17 and always composes.
        if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.m_2).B()) {
            composer.P()
        } else {
            // With expanded true the items align to Start; with expanded false they align to End.
            val horizontalAlignment = if (expanded) Alignment.Start else Alignment.End
            val modifier = androidx.compose.ui.n_2.a
            // The spacing state's value must be a Dp, otherwise the cast throws
            // ClassCastException; its float value is the second argument.
            val columnModifier = androidx.compose.foundation.layout.b_2.I(
                modifier,
                0f,
                (offsetState.spacingFor(composer).value as Dp).value,
                1
            )
            val columnPolicy = androidx.compose.foundation.layout.v_2.a(
                androidx.compose.foundation.layout.m_2.c,
                horizontalAlignment,
                composer,
                0
            )
            // Requires an m_2 composer; the same object is reused for every item node below.
            val composerImpl = composer as androidx.compose.runtime.m_2
            val columnKeyHash = composerImpl.P
            val columnLocalMap = composerImpl.m()
            val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
            val columnFactory = androidx.compose.ui.node.f_2.b
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.l(columnFactory)
            } else {
                composerImpl.i0()
            }
            androidx.compose.runtime.c_2.Z(composer, columnPolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.c_2.Z(composer, columnLocalMap, androidx.compose.ui.node.f_2.e)
            val columnSetKeyHash = androidx.compose.ui.node.f_2.g
            // The key hash setter runs for a new node, or when L() has changed since the hash was
            // read.
            if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                A.f_2.y(columnKeyHash, composerImpl, columnKeyHash, columnSetKeyHash)
            }
            androidx.compose.runtime.c_2.Z(composer, columnMaterialized, androidx.compose.ui.node.f_2.d)
            // Created once per invocation, before the loop, so all items read and write the same
            // index state; the empty array passes no keys, and the result must be a Y_2 or the
            // cast fails.
            val activeTooltipIndex = androidx.compose.runtime.saveable.a_2.d(
                arrayOf<Any>(),
                null,
                ActiveTooltipIndexInit.instance,
                composer,
                3080,
                6
            ) as Y_2
            // Each V call here is followed by one p(false) at the same nesting: this one by the
            // call after the loop, and the per-item one by the call ending each iteration.
            composerImpl.V(-856886434)
            items.forEachIndexed { index, item ->
                val verticalAlignment = Alignment.CenterVertically
                val horizontalPadding = FioriFabDimens.horizontalPadding
                // The same horizontalPadding goes on both horizontal sides, with 0 for the two
                // vertical values.
                val rowModifier = androidx.compose.foundation.layout.b_2.K(
                    modifier,
                    horizontalPadding,
                    0f,
                    horizontalPadding,
                    0f,
                    10
                )
                // Rows centre their children vertically, unlike the outer node, which aligns
                // horizontally.
                val rowPolicy = androidx.compose.foundation.layout.o0_2.b(
                    androidx.compose.foundation.layout.m_2.a,
                    verticalAlignment,
                    composer,
                    48
                )
                val rowKeyHash = composerImpl.P
                val rowLocalMap = composerImpl.m()
                val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                val rowFactory = androidx.compose.ui.node.f_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(rowFactory)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.c_2.Z(composer, rowPolicy, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.c_2.Z(composer, rowLocalMap, androidx.compose.ui.node.f_2.e)
                val rowSetKeyHash = androidx.compose.ui.node.f_2.g
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    A.f_2.y(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
                }
                androidx.compose.runtime.c_2.Z(composer, rowMaterialized, androidx.compose.ui.node.f_2.d)
                // index is the item's position, so with three items the calls receive 0, 1 and 2,
                // each together with the shared index state.
                FioriFabDimens.FabMenuItem(
                    item,
                    activeTooltipIndex,
                    index,
                    expanded,
                    itemClickHandler,
                    tooltipState,
                    onItemClick,
                    composer,
                    8
                )
                // This p(true) follows each row's content, just as the final p(true) follows the
                // outer node's content.
                composerImpl.p(true)
                composerImpl.V(1126176862)
                // Spacer between items, none after the last one.
                if (index < items.size - 1) {
                    // With three items, size - 1 is 2, so spacers follow indices 0 and 1 only; one
                    // item gets no spacer, and an empty list never enters the loop.
                    androidx.compose.foundation.layout.b_2.i(
                        composer,
                        androidx.compose.foundation.layout.v0_2.i(
                            modifier,
                            (offsetState.spacingFor(composer).value as Dp).value
                        )
                    )
                }
                composerImpl.p(false)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
    }
}
