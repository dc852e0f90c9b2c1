/*
 * Supplies the text-to-speech description for a week label by taking the second element of the
 * given pair.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Top level week label semantics for TTS. */
internal class FioriCalendarWeekLabelSemantics(private val pair: Pair<String, String>) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The pair's first element is not used here.
        receiver.contentDescription = pair.second
    }
}
