package com.sap.cloud.mobile.fiori.compose.sort.model

/**
 * idValues defaults to empty; the list picker's copyWithSelected fills only id and values.
 */
data class FioriFilterCondition(
    val id: String,
    val values: List<Any>,
    val idValues: List<Int> = emptyList()
) {
    /** The filter's id, under the name the dialog's summaries read it by. */
    val conditionId: String get() = id
}
