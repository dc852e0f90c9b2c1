package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Sets the given text as a semantics property of the Fiori text field.
 * @param text The text to be associated with the text field for accessibility purposes.
 */
internal fun FioriSimpleTextFieldSemanticsHandler(
    text: String,
) = { receiver: SemanticsPropertyReceiver ->
    receiver.contentDescription = text
}
