/*
 * Tags each attachment grid item's semantics node as FIORI_ATTACHMENT_GRID_ITEM, so UI tests can
 * find every grid item by that tag.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal class GridAttachmentCellLambda2_1_1 : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val semantics = p as SemanticsPropertyReceiver
        semantics.testTag = "FIORI_ATTACHMENT_GRID_ITEM"
        throw NullPointerException()
    }
}
