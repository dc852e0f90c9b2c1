package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag

/*
 * Semantics for the text field container.
 */
private fun textFieldContainerSemantics(contentDescription: String): SemanticsPropertyReceiver.() -> Unit = {
  testTag = "Test_Text_Field_Container"
  this.contentDescription = contentDescription
}
