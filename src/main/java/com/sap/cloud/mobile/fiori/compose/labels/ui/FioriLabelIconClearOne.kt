package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block for the label icon, so that all of its semantics are cleared.
 *
 * @param   semantics The semantics receiver of the icon.
 */
private object FioriLabelIconClearOne : (SemanticsPropertyReceiver) -> Unit {
  /**
   * Must stay empty: any property set here would end up on the icon's semantics.
   */
  override fun invoke(semantics: SemanticsPropertyReceiver) {
  }
}
