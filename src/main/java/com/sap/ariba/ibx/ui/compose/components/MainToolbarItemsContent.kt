/*
 * Builds a row of toolbar action items from the item state's actionIcons, keeping only the
 * ToolbarContent entries. It picks the row width from one of two dimension resources according to
 * how many entries remain, then emits a layout node that places its children start-aligned and
 * vertically centred. Each AvatarContentState becomes an avatar action bound to onNavigate, and
 * each CartContent becomes a cart icon showing its count and bound to onAction. Each callback
 * wrapper is kept in the composer's remembered slots and is rebuilt only when its callback
 * changes.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import app.screen.AvatarContentState
import toolbar.CartContent
import app.screen.ToolbarContent
import app.screen.ToolbarUiState

internal class MainToolbarItemsContent(private val items: ToolbarUiState, private val onNavigate: () -> Unit, private val onAction: () -> Unit) : (RowScope, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun `invoke`(scope: RowScope, `$composer`: Composer, `$changed`: Int) {
        // Nothing changed and the composer may skip this group
        if ((`$changed` and 0x51) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // Only ToolbarContent entries count towards the width decision and are iterated below.
            val filterIsInstance = items.actionIcons.filterIsInstance<ToolbarContent>()
            val size = filterIsInstance.size
            val rowModifier: Modifier
            // Two or more entries select the first width resource, while zero or one select the
            // second. For example, an avatar plus a cart gives size 2 and therefore the first
            // width. Each branch has its own replace group, so the dimension read stays keyed to
            // the branch taken.
            if (size > 1) {
                `$composer`.startReplaceGroup(1880138406)
                rowModifier = Modifier.width(dimensionResource(2131167057, `$composer`, 0))
                `$composer`.endReplaceGroup()
            } else {
                `$composer`.startReplaceGroup(1880267397)
                rowModifier = Modifier.width(dimensionResource(2131167058, `$composer`, 0))
                `$composer`.endReplaceGroup()
            }
            // Emits the row's layout node
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, `$composer`, 54)
            val compositeKeyHash = `$composer`.compoundKeyHash
            val localMap = `$composer`.currentCompositionLocalMap
            val materialized = `$composer`.materializeModifier(rowModifier)
            val factory = ComposeUiNode.Constructor
            `$composer`.startReusableNode()
            // A node is created only while inserting. On recomposition the existing node is reused
            // and only its properties are updated.
            if (`$composer`.inserting) {
                `$composer`.createNode(factory)
            } else {
                `$composer`.useNode()
            }
            Updater<ComposeUiNode>(`$composer`).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(`$composer`).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied to the node only on insertion or when it differs from the
            // remembered value, which avoids repeated applies.
            if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                `$composer`.updateRememberedValue(compositeKeyHash)
                `$composer`.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(`$composer`).set(materialized, ComposeUiNode.SetModifier)
            `$composer`.startReplaceGroup(-1995804740)
            for (next in filterIsInstance) {
                if (next is AvatarContentState) {
                    `$composer`.startReplaceGroup(1312833741)
                    val avatar = next.avatar
                    `$composer`.startReplaceGroup(1312834547)
                    // The wrapper is rebuilt when onNavigate changes or when nothing is remembered
                    // yet, so a stable callback keeps the same wrapper instance across
                    // recompositions.
                    val changed = `$composer`.changed(onNavigate)
                    var action = `$composer`.rememberedValue()
                    if (changed || action == Composer.Empty) {
                        action = MainToolbarAvatarActionWrapper(onNavigate)
                        `$composer`.updateRememberedValue(action)
                    }
                    `$composer`.endReplaceGroup()
                    MainToolbarAvatarAction(avatar, action as () -> Unit, `$composer`, 0)
                    `$composer`.endReplaceGroup()
                } else if (next is CartContent) {
                    `$composer`.startReplaceGroup(1312837205)
                    val count = next.count
                    val modifier = Modifier.padding(end = dimensionResource(2131166955, `$composer`, 0))
                    `$composer`.startReplaceGroup(1312843281)
                    // This follows the same remember rule as the avatar branch, keyed on onAction.
                    val changed = `$composer`.changed(onAction)
                    var action = `$composer`.rememberedValue()
                    if (changed || action == Composer.Empty) {
                        action = MainToolbarCartActionWrapper(onAction)
                        `$composer`.updateRememberedValue(action)
                    }
                    `$composer`.endReplaceGroup()
                    CartActionIcon(count, modifier, action as () -> Unit, `$composer`, 0, 0)
                    `$composer`.endReplaceGroup()
                } else {
                    // Other ToolbarContent types still open and close an empty group, so the group
                    // structure matches across all three branches.
                    `$composer`.startReplaceGroup(2043480100)
                    `$composer`.endReplaceGroup()
                }
            }
            `$composer`.endReplaceGroup()
            // This closes the node opened by startReusableNode. It must pair with that call even
            // when the loop emits nothing.
            `$composer`.endNode()
        }
    }
}
