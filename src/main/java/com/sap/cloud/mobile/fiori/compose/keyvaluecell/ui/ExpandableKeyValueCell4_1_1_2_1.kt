/*
 * Semantics block for a clickable node. It sets the description from text, with null giving an
 * empty string. It adds a click action labelled by label that runs
 * ExpandableKeyValueCell4_1_1_2_1_1 over focus, and it marks the node as a button.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role

internal class ExpandableKeyValueCell4_1_1_2_1(
  private val text: String?,
  private val label: String?,
  private val focus: FocusRequester?,
) : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(it: SemanticsPropertyReceiver) {
      it.contentDescription = text.orEmpty()
      it.onClick(label, ExpandableKeyValueCell4_1_1_2_1_1(focus))
      it.role = Role.Button
  }
}
