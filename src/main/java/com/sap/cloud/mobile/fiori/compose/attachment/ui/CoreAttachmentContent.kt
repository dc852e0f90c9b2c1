/*
 * Renders AttachmentMenu only when shouldRenderContent() allows it and the list holds at least one
 * attachment; otherwise this composable emits nothing. The launcher comes from a Ref holder rather
 * than being passed directly.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.common.shouldRenderContent
import kotlin.jvm.internal.Ref

/**
 * Shows the [AttachmentMenu] when content may be rendered and there are
 * attachments.
 */
@Composable
internal fun CoreAttachmentContent(
    attachments: ArrayList<*>,
    openActionContainer: MutableState<Boolean>,
    visibleCount: MutableIntState,
    launcherRef: Ref.ObjectRef<ManagedActivityResultLauncher<*, *>?>,
    onResult: (List<*>) -> Unit,
) {
    // When this returns false, nothing is shown, even if attachments exist.
    if (shouldRenderContent()) {
        // An empty list skips the menu entirely rather than drawing an empty one.
        if (attachments.isNotEmpty()) {
            // launcherRef.element is read each time this composable runs, so a launcher stored
            // later is picked up only on a later pass; a null element is passed as is.
            AttachmentMenu(
                openActionContainer,
                null,
                attachments,
                visibleCount,
                launcherRef.element,
                onResult,
                null,
                null,
                null
            )
        }
    }
}
