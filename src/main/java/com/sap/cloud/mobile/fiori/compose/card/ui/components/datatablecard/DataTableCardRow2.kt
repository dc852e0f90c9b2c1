/*
 * Lays out a list of styled card entries as a lazily composed horizontal row that fills the width,
 * padded and spaced by spacing.small. Each entry's data goes to DataTableCard positionally with
 * its colours and text styles, or with DataTableCardDefaults values when those are null.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardDataCustomStyleForCollection

/**
 * The caller's modifier goes on the LazyRow only, with fillMaxWidth added after it. Each card
 * instead gets a new Modifier carrying just its tag, so the first entry becomes DataTableCardRow0.
 */
@Composable
internal fun DataTableCardRow(items: ArrayList<DataTableCardDataCustomStyleForCollection>, modifier: Modifier = Modifier) {
    // Each card is tagged DataTableCardRow plus its index.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(LocalSpacing.current.small),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small),
        content = {
            itemsIndexed(
                items = items,
                itemContent = { index, itemData ->
                    val card = itemData.data
                    val testTagModifier = Modifier.testTag("DataTableCardRow$index")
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
