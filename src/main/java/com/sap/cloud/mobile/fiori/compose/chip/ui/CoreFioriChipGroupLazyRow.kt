/*
 * Fills a lazy list with one item per entry of chipGroup.chipData. Each item is composed by a
 * CoreFioriChipItemContent that shares the styling, both focus requesters and the change callback.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester

import typography.TypeOptions

/**
 * Content of the lazy chip row: one item per chip of the group.
 */
internal class CoreFioriChipGroupLazyRow(
    val chipGroup: ChipGroupStates,
    val singleSelect: Boolean,
    val colors: ChipColors,
    val typography: TypeOptions,
    val chipStyle: ChipStyle,
    val focusRequester: FocusRequester,
    val focusRequester1: FocusRequester,
    val onChipChange: (ChipGroupStates) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(obj: LazyListScope) {
        // The list and its size are read once per invoke, so the item count matches the list
        // handed to the items.
        val items = chipGroup.chipData
        val count = items.size
        val contentType = CoreFioriChipItemsAccessor(items)
        val itemContent = CoreFioriChipItemContent(
            items = items,
            singleSelect = singleSelect,
            colors = colors,
            typography = typography,
            chipStyle = chipStyle,
            chipGroup = chipGroup,
            focusRequester = focusRequester,
            focusRequester1 = focusRequester1,
            onChipChange = onChipChange
        )
        // The key is null, so items are identified by position; the content type lambda returns
        // null for every index.
        obj.items(count, null, contentType, androidx.compose.runtime.internal.a_2(-1091073711, itemContent, true))
    }
}
