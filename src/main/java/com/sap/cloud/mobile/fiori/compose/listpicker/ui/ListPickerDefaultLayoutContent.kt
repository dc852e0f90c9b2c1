/*
 * Renders the list picker's top app bar inside a Box with the default horizontal padding. Every
 * input is a constructor value, so the object can be invoked like a composable with no arguments.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.h1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
private class ListPickerDefaultLayoutContent(
    private val state: ListPickerState,
    private val scrollBehavior: h1_2,
    private val topBarHeight: Float,
    private val colors: ListPickerColors,
    private val styles: ListPickerTextStyles,
) {
    @Composable
    operator fun invoke() {
        // The padding sits on the Box, so the top bar is inset on both sides by the default
        // horizontal padding.
        Box(
            modifier = Modifier.padding(horizontal = ListPickerDefaults.paddings().horizontalPadding),
        ) {
            ListPickerTopAppBar(state, scrollBehavior, topBarHeight, colors, styles)
        }
    }
}
