/*
 * Wraps a key-value cell's data in a composable function object; invoking it renders the cell by
 * passing that data to bodyKeyValueCell.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardKeyValueCellData

/**
 * Body content for a KeyValue cell
 */
internal class CardBodyKeyValueCellContent(
    private val content: MobileCardKeyValueCellData,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        bodyKeyValueCell(content)
    }
}
