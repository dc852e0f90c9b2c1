/*
 * Lays out a Scaffold around the caller's picker: TopBarContent on top,
 * CategoryChooserBottomBarContent at the bottom, and the picker in the body with the scaffold
 * padding applied. Both bars receive the same state, isMultiSelect and displayedItems, so their
 * flags are derived from one source. The body attaches two effects. onClose runs when the body
 * leaves the composition. Each time displayedItems changes and is empty, the current end-reached
 * callback is fired.
 */
package com.sap.ariba.ibx.ui.picker.compose

import Ca.d_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2
import com.sap.cloud.mobile.fiori.compose.theme.j

@Composable
internal fun <T> SingleCategoryChooserContent(
    pickerContent: @Composable (Modifier) -> Unit,
    items: List<T>,
    metadata: FieldMetadata,
    state: h_2,
    categoryIndex: Int,
    isMultiSelect: Boolean,
    displayedItems: List<T>,
    onCategorySelected: (Int) -> Unit,
    onValueSelected: (Int) -> Unit,
    onSelected: (T) -> Unit,
    idSelector: (Int, T) -> d_2,
    onClose: () -> Unit,
    currentOnEndReached: MutableState<() -> Unit>,
) {
    Scaffold(
        modifier = b_2.A(Modifier),
        topBar = {
            TopBarContent(
                items,
                metadata,
                state,
                categoryIndex,
                isMultiSelect,
                displayedItems,
                onCategorySelected,
                onValueSelected
            )
        },
        bottomBar = {
            CategoryChooserBottomBarContent(state, isMultiSelect, displayedItems, onSelected, idSelector)
        },
        containerColor = j.c(currentComposer).S0,
        content = { paddingValues ->
            DisposableEffect(Unit) {
                // Keyed on Unit, this effect is set up once, so onClose fires a single time on
                // disposal and not on recomposition.
                onDispose { onClose() }
            }
            // Nothing displayed: ask for more items
            LaunchedEffect(displayedItems) {
                if (displayedItems.isEmpty()) {
                    // Reading value at run time picks up the latest callback stored in
                    // currentOnEndReached, not one captured when the effect first launched.
                    currentOnEndReached.value.invoke()
                }
            }
            pickerContent(v0_2.e(b_2.F(Modifier, paddingValues), 1.0f))
        }
    )
}
