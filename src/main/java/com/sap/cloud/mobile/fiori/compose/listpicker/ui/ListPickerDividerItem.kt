package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Lays out a divider within ListPicker `lazyColumn`. colorScheme defines the color for divider.
 */
internal class ListPickerDividerItem(private val colorScheme: ListPickerColors) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        // Color comes from the focused-state color of colorScheme, read through the current
        // composer on each composition.
        androidx.compose.material3.d_2.g(
            color =
            colorScheme
                .getFocusedState(p2)
                .value,
        )
    }
}
