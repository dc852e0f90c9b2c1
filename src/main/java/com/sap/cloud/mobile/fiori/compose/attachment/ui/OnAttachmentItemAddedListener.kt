package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * Adds non-empty results and then notifies [onAttachmentItemAdded], if set.
 */
internal fun onAttachmentItemAddedEvent(
    addAttachments: (List<*>) -> Unit,
    onAttachmentItemAdded: ((List<*>) -> Unit)?,
): (List<*>) -> Unit = { results ->
    if (results.isNotEmpty()) {
        addAttachments(results)
        // The listener runs only after the results were added, and never for an empty list.
        onAttachmentItemAdded?.invoke(results)
    }
}
