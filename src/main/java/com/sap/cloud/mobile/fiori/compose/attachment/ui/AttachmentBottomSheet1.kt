/*
 * Semantics block for the attachment bottom sheet: it labels the sheet with its title, reports the
 * number of attachments as collection rows, and sets a fixed test tag that UI tests can look the
 * sheet up by.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag

internal class AttachmentBottomSheet1(
    private val title: String,
    private val attachments: List<*>,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = title
        p1.collectionInfo = CollectionInfo(
            rowCount = attachments.size, columnCount = -1
        )
        p1.testTag = "FIORI_ATTACHMENT_BOTTOM_SHEET"
    }
}
