package com.sap.cloud.mobile.fiori.compose.sort.model

/**
 * FioriSortCondition represents a sort condition with id and text
 *
 * @param id FioriSortCondition id
 * @param text FioriSortCondition text
 *
 * @constructor Creates a FioriSortCondition
 */
data class FioriSortCondition(val id: Int, val text: String)
