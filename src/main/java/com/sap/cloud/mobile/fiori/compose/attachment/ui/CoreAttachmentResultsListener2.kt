package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * Handles the results after the permissions were granted; it always fails.
 */
internal val onPermissionResults: (List<*>) -> Unit = { results ->
    throw NullPointerException()
}
