package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/*
 * Semantics for the text field helper text.
 */
private fun helperTextSemantics(): SemanticsPropertyReceiver.() -> Unit = {
  testTag = "Test_Text_Field_Helper_text"
}
