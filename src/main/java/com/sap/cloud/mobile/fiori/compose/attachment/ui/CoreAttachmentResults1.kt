package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * Handles the launcher results; it always fails.
 */
internal val onLaunchResults: (List<*>) -> Unit = { results ->
    throw NullPointerException()
}
