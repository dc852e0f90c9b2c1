/*
 * Overload of DataTableCardColumn for callers without a modifier, which delegates with a plain
 * Modifier.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardDataCustomStyleForCollection

@Composable
internal fun DataTableCardColumn(
    items: List<DataTableCardDataCustomStyleForCollection>,
) {
    // Naming modifier makes the call resolve to the two-parameter version instead of recursing
    // into this one.
    DataTableCardColumn(
        items = items,
        modifier = Modifier,
    )
}
