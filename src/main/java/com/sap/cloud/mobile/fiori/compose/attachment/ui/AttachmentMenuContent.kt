/*
 * Wraps AttachmentMenu for callers that hold the launcher directly: the open flag, attachment
 * list, visible count, launcher and result callback pass through unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Shows the [AttachmentMenu] for the given attachments.
 */
@Composable
internal fun AttachmentMenuContent(
    openActionContainer: MutableState<Boolean>,
    attachments: ArrayList<*>,
    visibleCount: MutableState<Int>,
    launcher: ManagedActivityResultLauncher<*, *>?,
    onResult: (List<*>) -> Unit,
) {
    // The second argument and the last three are always null here, so only the caller's five
    // values reach the menu.
    AttachmentMenu(
        openActionContainer,
        null,
        attachments,
        visibleCount,
        launcher,
        onResult,
        null,
        null,
        null
    )
}
