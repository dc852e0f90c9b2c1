package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Sets the textual description of the separator.
 *
 * @param   contentDescription A textual description of the separator for Accessibility.
 */
private class FioriLabelSeparatorSemantics(private val contentDescription: String) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    // The description is fixed when this object is built and is passed straight to the content description.
    semantics.contentDescription = contentDescription
  }
}
