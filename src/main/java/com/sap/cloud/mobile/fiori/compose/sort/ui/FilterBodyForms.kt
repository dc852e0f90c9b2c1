package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

/**
 * The criteria of the values being edited (a preview of what applying gives, [isPreview]) or of the applied ones:
 * [SortFilterState.buildCriteria] under the name `FilterBodyOnValueChangeLambda1` passes it by.
 */
fun SortFilterState.buildCriteria(isPreview: Boolean): SortFilterCriteria = buildCriteria(isDetailed = isPreview)
