package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block for the label icon, so that all of its semantics are cleared.
 *
 * @param   semantics The semantics receiver of the icon.
 */
private object FioriLabelIconClearTwo : (SemanticsPropertyReceiver) -> Unit {
  /**
   * Kept empty; being a stateless object, one shared instance serves every icon.
   */
  override fun invoke(semantics: SemanticsPropertyReceiver) {
  }
}
