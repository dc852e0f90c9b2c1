package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * Handles the permission results; fails when every permission was granted.
 */
internal val onPermissionsResult: (Map<*, Boolean>) -> Unit = { maps ->
    if (maps.values.all { it }) {
        // An empty map throws too, since all() over no values is true.
        throw NullPointerException()
    }
}
