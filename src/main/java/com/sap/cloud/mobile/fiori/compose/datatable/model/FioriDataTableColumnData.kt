package com.sap.cloud.mobile.fiori.compose.datatable.model

import androidx.compose.ui.Alignment
import fiori.datatable.model.FioriDataTableItemData

/**
 * One column of a data table: its [items] from the top, an optional header [label], and the
 * horizontal [alignment] of its cells (the table aligns the first column to the start and the
 * second to the end when none is given).
 */
class FioriDataTableColumnData(
    val items: List<FioriDataTableItemData>,
    val label: String? = null,
    val alignment: Alignment.Horizontal? = null,
)

/** What an item shows beside its label: an icon (tinted as the label) or a thumbnail image. */
enum class FioriDataTableIconType {
    ICON,
    THUMBNAIL;

    companion object {
        /** The thumbnail type under the name the sample data uses. */
        val IMAGE: FioriDataTableIconType get() = THUMBNAIL
    }
}
