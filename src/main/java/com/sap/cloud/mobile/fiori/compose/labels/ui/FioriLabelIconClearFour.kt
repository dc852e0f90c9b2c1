package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block for the label icon, so that all of its semantics are cleared.
 *
 * @param   semantics The semantics receiver of the icon.
 */
private object FioriLabelIconClearFour : (SemanticsPropertyReceiver) -> Unit {
  /**
   * Must stay empty, so the icon carries no semantics from this block.
   */
  override fun invoke(semantics: SemanticsPropertyReceiver) {
  }
}
