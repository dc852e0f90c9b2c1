/*
 * Describes the attachment grid to accessibility services and tests: it reports the rows and
 * columns derived from the item count and configured columns, and tags the node
 * FIORI_ATTACHMENT_GRID.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.testTag
import kotlin.math.ceil

internal class GridLayoutAttachmentLambda2(val items: List<*>, val gridConfig: AttachmentGridLayoutInfo) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val semantics = p as SemanticsPropertyReceiver
        val column = gridConfig.column
        // Rounds up so a partial last row counts: 7 items in 3 columns gives ceil(2.33) = 3 rows,
        // and an empty list gives 0.
        val rowCount = ceil(items.size / column.toDouble()).toInt()
        // expose the grid's row and column count as collection info for accessibility
        semantics.collectionInfo = CollectionInfo(rowCount, column)
        semantics.testTag = "FIORI_ATTACHMENT_GRID"
        return Unit
    }
}
