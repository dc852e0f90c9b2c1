/*
 * Builds a semantics block that sets a node's text to the alternate label, wrapped in an
 * AnnotatedString.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString

internal fun DateLabelAlternateSemanticsLabel(alternateLabel: String): SemanticsPropertyReceiver.() -> Unit = {
    text = AnnotatedString(alternateLabel)
}
