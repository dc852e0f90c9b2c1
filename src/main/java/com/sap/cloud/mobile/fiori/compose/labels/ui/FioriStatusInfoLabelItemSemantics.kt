package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Sets the semantics of a label item: an optional textual description and its test tag.
 *
 * @param   contentDescription A textual description of the item for Accessibility.
 */
private class FioriStatusInfoLabelItemSemantics(private val contentDescription: String?) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.isTraversalGroup = true
    // With a null description, the content description is skipped entirely.
    if (contentDescription != null) {
      semantics.contentDescription = contentDescription
    }
    // The same fixed string is passed for every item, regardless of its content.
    semantics.testTag = "Label Item Test Tag"
  }
}
