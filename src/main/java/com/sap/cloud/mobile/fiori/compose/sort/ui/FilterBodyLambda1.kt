/*
 * Composable lambda that stores a SortFilterState and a criteria-change callback, and renders
 * FilterBody with them whenever it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

internal class FilterBodyLambda1(val state: SortFilterState, val onChange: (SortFilterCriteria) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FilterBody(state, onChange)
    }
}
