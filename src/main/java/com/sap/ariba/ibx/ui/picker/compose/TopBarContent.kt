/*
 * Wraps TopBar in a key on items. When items stops being equal to the previous list, Compose
 * discards TopBar's remembered state and recreates it instead of reusing it.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2

@Composable
internal fun <T> TopBarContent(
    items: List<T>,
    metadata: FieldMetadata,
    state: h_2,
    categoryIndex: Int,
    isMultiSelect: Boolean,
    displayedItems: List<T>,
    onCategorySelected: (Int) -> Unit,
    onValueSelected: (Int) -> Unit,
) {
    key(items) {
        TopBar(
            metadata,
            state,
            items,
            categoryIndex,
            isMultiSelect && displayedItems.isEmpty(),
            onCategorySelected,
            onValueSelected
        )
    }
}
