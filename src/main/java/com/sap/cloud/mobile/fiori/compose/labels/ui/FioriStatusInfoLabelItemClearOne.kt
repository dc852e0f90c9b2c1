package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block for the item content, so that all of its semantics are cleared.
 *
 * @param   semantics The semantics receiver of the item content.
 */
private object FioriStatusInfoLabelItemClearOne : (SemanticsPropertyReceiver) -> Unit {
  /**
   * Must stay empty, so the item content adds nothing to the item's semantics.
   */
  override fun invoke(semantics: SemanticsPropertyReceiver) {
  }
}
