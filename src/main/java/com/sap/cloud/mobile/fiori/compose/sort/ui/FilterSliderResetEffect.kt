/*
 * A suspending effect body that calls resetFilter on the FilterSliderCell given at construction,
 * once each time it runs.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.FilterSliderCell
import kotlinx.coroutines.CoroutineScope

/**
 * Resets the slider cell.
 */
internal class FilterSliderResetEffect(private val cell: FilterSliderCell) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cell.resetFilter()
    }
}
