package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/**
 * Sets the semantics of a label item: an optional textual description and its test tag.
 *
 * @param   contentDescription A textual description of the item for Accessibility.
 */
private class FioriStatusInfoLabelItemSemantics(private val contentDescription: String?) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    u_2.n(semantics, true)
    // With a null description, u_2.m is skipped entirely.
    if (contentDescription != null) {
      u_2.m(semantics, contentDescription)
    }
    // The same fixed string is passed for every item, regardless of its content.
    u_2.v(semantics, "Label Item Test Tag")
  }
}
