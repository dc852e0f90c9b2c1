/*
 * Turns a plain attachment list back into an observable snapshot list, through a one-argument
 * function shaped like a saver's restore step.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * An attachment lambda to restore the given state
 */
private object FioriAttachmentItemListRestoreLambda :
    (List<FioriAttachmentItem>) -> SnapshotStateList<FioriAttachmentItem> {

    override fun invoke(list: List<FioriAttachmentItem>): SnapshotStateList<FioriAttachmentItem> {
        // Builds a new state list holding the same items in the same order, so later edits do not
        // touch the input.
        return list.toMutableStateList()
    }
}
