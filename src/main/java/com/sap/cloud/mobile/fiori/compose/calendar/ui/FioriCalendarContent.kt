/*
 * Emits a Row-style layout node inside a column scope and composes the calendar header's default
 * actions as its children, passing state and style through. The node is created while inserting
 * and reused afterwards. Its measure policy, composition locals, key hash and modifier are set
 * before the actions are composed, and the actions are composed before endNode closes the node.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

private class FioriCalendarContent(
	private val state: CalendarState,
	private val style: CalendarStyle,
) : (ColumnScope, Composer, Int) -> Unit {
	override fun invoke(receiver: ColumnScope, composer: Composer, changed: Int) {
		// Worked case: changed = 16 gives 16 and 0x51 = 16, so the content is skipped if the
		// composer is skipping; changed = 17 gives 17 and is never skipped.
		if ((changed and 0x51) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// Row with the default arrangement and alignment around the header actions.
			val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
			val compositeKeyHash = composer.compoundKeyHash
			val localMap = composer.currentCompositionLocalMap
			val modifier = composer.materialize(Modifier)
			val factory = ComposeUiNode.Constructor
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
			Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
			val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
			// The key hash is remembered per node, so it is applied only on insert or when it
			// differs from the stored value.
			if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
				composer.updateRememberedValue(compositeKeyHash)
				composer.apply(compositeKeyHash, setCompositeKeyHash)
			}
			Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
			FioriCalendarHeaderDefaultActions(state, style, composer, 8, 0)
			composer.endNode()
		}
	}
}
