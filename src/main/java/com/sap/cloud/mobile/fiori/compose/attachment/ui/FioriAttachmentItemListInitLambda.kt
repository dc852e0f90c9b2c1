/*
 * Supplies a new, empty observable attachment list through a no-argument function object that can
 * serve as a state initializer.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * An attachment lambda to initialize the given state
 */
private class FioriAttachmentItemListInitLambda() :
    () -> SnapshotStateList<FioriAttachmentItem> {

    override fun invoke(): SnapshotStateList<FioriAttachmentItem> {
        // Each call builds a separate list, so callers never share one instance.
        return mutableStateListOf()
    }
}
