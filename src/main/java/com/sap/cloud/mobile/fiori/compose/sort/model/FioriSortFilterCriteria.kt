package com.sap.cloud.mobile.fiori.compose.sort.model

/**
 * Data class for User selected sort and filter criteria.
 *
 * @param sortBy: FioriSortCondition
 * @param filters: List of FilterCondition
 */
data class FioriSortFilterCriteria(
    val sortBy: FioriSortCondition?,
    val filters: ArrayList<FilterCondition>,
)
