package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData

/**
 * State class for DataTableCard, a bridge between the data model ([DataTableCardData]) and the UI.
 *
 * It provides computed values that decide how many table rows are hidden and whether the
 * footer is shown.
 */
 class DataTableCardState(
    val data: DataTableCardData
) {
    // Number of table rows beyond the first four; 0 when an empty state is set
    fun getHiddenRowCount(): Int = if (!hasExpansion() && data.tableData!!.size >= 4) data.tableData.size - 4 else 0
    // Whether the footer should be displayed
    fun shouldShowFooter(): Boolean = !hasExpansion() || (hasExpansion() && (!hasExpansion() || !data.emptyState!!.isFullScreen))


        /**
         * True when the data carries an empty state.
         */
        fun hasExpansion(): Boolean = data.emptyState != null
}
