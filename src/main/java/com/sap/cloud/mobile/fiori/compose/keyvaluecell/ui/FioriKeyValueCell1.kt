/*
 * Empty semantics block: applied through a semantics modifier, it adds no properties.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object FioriKeyValueCell1 : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(it: SemanticsPropertyReceiver) {
  }
}
