package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState
import com.sap.cloud.mobile.fiori.compose.sort.model.SliderFilterItem

/** Moves the slider to the filter's working value (when the dialog opens, and after a reset). */
fun FioriSliderValue.reset(filter: SliderFilterItem) {
    updateValue(filter.workingValue.floatValue)
}

/** The filter cells of the dialog body, each change reported as the working (draft) criteria. */
@Composable
internal fun filterBody(state: SortFilterState, onApply: (SortFilterCriteria) -> Unit) {
    FilterBody(state) { onApply(it.buildCriteria(true)) }
}
