/*
 * Renders one data table card by building a DataTableCardState from the data and passing it, with
 * the system dark-theme flag, modifier and styles, to DataTableCardContent.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.layout.size as a
import androidx.compose.foundation.isSystemInDarkTheme as q
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import ui.style.CardContentModel
import ui.style.ItemTextStyles

private val cardSizeModifier = Modifier.a(296.dp, 136.dp)

/**
 * Shows a data table card for [data], keeping its [DataTableCardState] across recompositions.
 */
@Composable
fun DataTableCard(data: DataTableCardData, modifier: Modifier, contentModel: CardContentModel, itemTextStyles: ItemTextStyles) {
    // Keyed on data, so the state is rebuilt only when a different data object arrives and is
    // reused across recompositions with the same data.
    val state = remember(data) {
        DataTableCardState(data)
    }

    DataTableCardContent(q(), state, modifier, contentModel, itemTextStyles)
}
