package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * Handles the picked list after the permissions were granted; it always fails.
 */
internal val onPermissionPicked: (List<*>) -> Unit = {
    throw NullPointerException()
}
