/*
 * Removes every element of currentActions that equals any entry in actions, duplicates included.
 * An empty actions list changes nothing.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.model

private suspend fun FioriAttachmentViewModelRemoveAction2(
    actions: List<FioriAction<FioriAttachmentState>>,
    currentActions: MutableList<FioriAction<FioriAttachmentState>>
) {
    currentActions.removeAll(actions)
}
