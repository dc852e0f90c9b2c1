package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * An attachment lambda to set up the grid layout
 *
 * @property attachments [List] - List of currently attached files
 * @property state [AttachmentGridLayoutInfo] - layout info for grid layout
 * @property onSelect [Function] - Lambda function for single selection control
 * @property content [Composable] - Composable content to draw attachment items
 */
private class GridLayoutAttachmentContentLambda(
    private val attachments: List<FioriAttachmentItem>,
    private val state: AttachmentGridLayoutInfo,
    private val onSelect: (Int) -> Unit,
    private val content: @Composable (FioriAttachmentItem, Int) -> Unit
) : (LazyGridScope) -> Unit {

    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        with(receiver = lazyVerticalGrid) {
            // Each cell is keyed by the attachment's name together with its position, so two
            // attachments with the same name still get distinct keys, as lazy layouts require
            // unique keys at runtime. A tap on a cell selects it.
            items(
                count = attachments.size,
                key = { index -> "$index:${attachments[index].name}" },
                itemContent = { index ->
                    Box(modifier = Modifier.clickable { onSelect(index) }) {
                        content(attachments[index], index)
                    }
                }
            )
        }
    }
}
