/*
 * Semantics block, typed as a SemanticsPropertyReceiver function for use with a semantics
 * modifier.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ExpandableKeyValueCellColumnModifier11 : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(it: SemanticsPropertyReceiver) {
      throw NullPointerException()
  }
}
