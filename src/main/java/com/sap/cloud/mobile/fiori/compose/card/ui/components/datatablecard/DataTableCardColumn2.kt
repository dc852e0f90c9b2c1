/*
 * Lays out a list of styled card entries as a lazily composed vertical list, padded and spaced by
 * spacing.small. Each entry's data goes to DataTableCard, and its colours and text styles fall
 * back to DataTableCardDefaults when null. Each card is tagged by its position in the list.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardDataCustomStyleForCollection

@Composable
internal fun DataTableCardColumn(
    items: List<DataTableCardDataCustomStyleForCollection>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        contentPadding = PaddingValues(LocalSpacing.current.small),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.small),
        content = {
            itemsIndexed(
                items = items,
                itemContent = { index, itemData ->
                    val card = itemData.data
                    val testTagModifier = modifier.testTag("DataTableCardColumn$index")
                    DataTableCard(
                        card,
                        testTagModifier,
                        itemData.colors ?: DataTableCardDefaults.textColors(),
                        itemData.textStyles ?: DataTableCardDefaults.textStyles(),
                    )
                },
            )
        },
    )
}
