package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * An attachment lambda to set up the items in [LazyColumn]
 *
 * @property enabled [Boolean] - to enable or disable editing functionality
 * @property attachments [List] - List of current attached files
 * @property onSelect [Function] - Lambda function for single selection control
 * @property content [Composable] - Composable content for each attachment item
 */
private class ListLayoutAttachmentItemsLambda(
    private val attachments: List<FioriAttachmentItem>,
    private val enabled: Boolean,
    private val onSelect: (Int) -> Unit,
    private val content: @Composable (FioriAttachmentItem, Int) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {

        // Builds one row per attachment, for indexes 0 until attachments.size. Rows are keyed by
        // name so they keep their state when the list changes. Repeated names are told apart by
        // how often the name occurs earlier in the list. A tap on a row selects it.
        lazyColumn.items(
            count = attachments.size,
            key = { index ->
                attachments[index].name to
                    attachments.subList(0, index).count { it.name == attachments[index].name }
            },
            itemContent = { index ->
                Box(modifier = Modifier.clickable { onSelect(index) }) {
                    content(attachments[index], index)
                }
            }
        )
    }
}
