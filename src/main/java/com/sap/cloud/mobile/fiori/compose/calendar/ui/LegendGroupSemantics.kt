/*
 * Sets the node's semantics text to the legend label, wrapped as a plain AnnotatedString with no
 * styles.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString

internal class LegendGroupSemantics(private val text: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.text = AnnotatedString(text)
    }
}
