/*
 * Overload for plain Lists that copies the entries into an ArrayList and calls the main
 * DataTableCardRow with a plain Modifier.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardDataCustomStyleForCollection

@Composable
internal fun DataTableCardRow(items: List<DataTableCardDataCustomStyleForCollection>) {
    // Naming modifier picks the two-parameter version, so this call does not recurse.
    DataTableCardRow(items = ArrayList(items), modifier = Modifier)
}
