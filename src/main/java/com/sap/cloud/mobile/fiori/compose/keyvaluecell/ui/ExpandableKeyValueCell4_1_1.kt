/*
 * Wraps a given modifier with a semantics block that is kept in composition. The block is rebuilt
 * only when a changed check reports a difference or nothing is stored yet. Two replaceable groups
 * open in order and close in reverse, so the slot table stays balanced.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

internal class ExpandableKeyValueCell4_1_1 : Function3<Modifier, Composer, Int, Modifier> {
  override fun invoke(
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ): Modifier {
      // The end call on each group must match this start call before return.
      composer.startReplaceableGroup(-371312812)
      composer.startReplaceableGroup(870684453)
      // Remembered semantics block, rebuilt when any key changes
      val invalid = composer.changed(null) or composer.changed(null) or composer.changed(null)
      var properties = composer.rememberedValue()
      // Composer.Empty means this slot has no stored value yet, as on first composition.
      if (invalid || properties === Composer.Empty) {
          properties = ExpandableKeyValueCell4_1_1_2_1(null, null, null)
          composer.updateRememberedValue(properties)
      }
      // The cast relies on the slot holding only the block stored above.
      @Suppress("UNCHECKED_CAST")
      val semanticsProperties = properties as (SemanticsPropertyReceiver) -> Unit
      composer.endReplaceableGroup()
      // False means this node does not merge its children's semantics into its own.
      val result = modifier.semantics(false, semanticsProperties)
      composer.endReplaceableGroup()
      return result
  }
}
