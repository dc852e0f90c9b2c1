package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block for the item content, so that all of its semantics are cleared.
 *
 * @param   semantics The semantics receiver of the item content.
 */
private object FioriStatusInfoLabelItemClearTwo : (SemanticsPropertyReceiver) -> Unit {
  /**
   * Stateless object, so one shared instance serves every item; keep it empty.
   */
  override fun invoke(semantics: SemanticsPropertyReceiver) {
  }
}
