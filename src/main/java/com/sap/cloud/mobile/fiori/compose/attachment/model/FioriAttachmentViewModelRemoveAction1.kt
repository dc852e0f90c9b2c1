/*
 * Removes the first entry equal to the given action, and leaves the list unchanged if none
 * matches.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.model

private suspend fun FioriAttachmentViewModelRemoveAction1(action: FioriAction<FioriAttachmentState>, actions: MutableList<FioriAction<FioriAttachmentState>>) {
    actions.remove(action)
}
