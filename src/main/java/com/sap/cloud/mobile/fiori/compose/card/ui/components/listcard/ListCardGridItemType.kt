package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import com.sap.cloud.mobile.fiori.compose.card.model.ListCardDataCustomStyleForCollection

// Content type of the grid item at an index, as given by [noKey] for that item.
internal class ListCardGridItemType(
    private val noKey: ListCardGridNoKey,
    private val gridItems: List<List<ListCardDataCustomStyleForCollection>>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException for an index outside gridItems; with ListCardGridNoKey the
     * result is always null.
     */
    override operator fun invoke(index: Int): Any? = noKey(gridItems[index])
}
