/*
 * Semantics block, typed as a SemanticsPropertyReceiver function for a semantics modifier.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ExpandableKeyValueCell4_1_1_1 : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(it: SemanticsPropertyReceiver) {
      throw NullPointerException()
  }
}
