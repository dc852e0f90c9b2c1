/*
 * Value-change callback for the filter body: each call asks the state for preview criteria and
 * hands the result to onChange.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

internal class FilterBodyOnValueChangeLambda1(val state: SortFilterState, val onChange: (SortFilterCriteria) -> Unit) : () -> Unit {
    override fun invoke() {
        val criteria = state.buildCriteria(isPreview = true)
        onChange(criteria)
    }
}
