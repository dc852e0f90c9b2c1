/*
 * Stateless singleton semantics block that only sets the test tag Test_ErrorMsgIcon, so UI tests
 * can find the node.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object ErrorMsgIconSemantics :
  (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(p1: SemanticsPropertyReceiver) {
    p1.testTag = "Test_ErrorMsgIcon"
  }
}
