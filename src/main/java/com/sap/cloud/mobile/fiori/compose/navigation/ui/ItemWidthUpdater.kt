package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * Returns a size callback that stores the measured width of an item.
 */
internal fun itemWidthUpdater(itemWidth: MutableState<Int>): (IntSize) -> Unit = { size ->
    itemWidth.value = size.width
}
