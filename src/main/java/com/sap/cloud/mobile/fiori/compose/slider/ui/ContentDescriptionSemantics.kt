/*
 * Attaches a fixed semantics block to a node, giving accessibility services the supplied
 * description and giving UI tests a tag to find the node by.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag

internal class ContentDescriptionSemantics(
  val contentDescription: String,
) :
  (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(p1: SemanticsPropertyReceiver) {
    p1.contentDescription = contentDescription
    // The tag is the same constant for every instance, so tests match each slider editor by this
    // one string.
    p1.testTag = "Test_SliderEditor"
  }
}
