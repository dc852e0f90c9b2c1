package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * An attachment lambda to store attachment items to pass persistence check
 *
 * @property saverScope [SaverScope] - An instance provide an extension method canSave to check if
 * the associated Saver can save the given value.
 * @property list [SnapshotStateList] - the attachment items to save
 */
private object FioriAttachmentItemListSaveLambda : (SaverScope, SnapshotStateList<FioriAttachmentItem>) -> Any? {

    override fun invoke(saverScope: SaverScope, list: SnapshotStateList<FioriAttachmentItem>): Any? {
        return with(saverScope) {
            // Only the first element is checked, so the list is treated as holding one item type.
            // An empty list skips the check.
            if (list.isNotEmpty()) {
                val first = list.first()
                if (!canBeSaved(first)) {
                    // Fails at save time with the offending class named, rather than later inside
                    // state saving.
                    throw IllegalStateException(
                        "${first::class} cannot be saved. By default only types which can be " +
                                "stored in the Bundle class can be saved."
                    )
                }
            }
            // Copies into a plain List, so the live snapshot list itself is never stored.
            list.toList()
        }
    }
}
