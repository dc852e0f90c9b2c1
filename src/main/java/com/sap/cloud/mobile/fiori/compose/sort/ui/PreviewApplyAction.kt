/*
 * An apply callback that summarizes the chosen criteria in a toast and then hides the dialog by
 * setting showDialog to false.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria

private class PreviewApplyAction(
    private val context: Context,
    private val showDialog: MutableState<Boolean>,
) : (SortFilterCriteria) -> Unit {
    override fun invoke(criteria: SortFilterCriteria) {
        // With no sortBy the summary starts as "Unsorted."; a sort item whose text is Name gives
        // "Sort By: Name.".
        val sortText = criteria.sortBy?.let { "Sort By: ${it.text}." } ?: "Unsorted."
        // Each filter appends one line with its conditionId and its values joined by ", ", in list
        // order; with no filters only the sort text remains.
        val summary = criteria.filters.fold(sortText) { acc, filter ->
            acc + "\n | Filter by ${filter.conditionId}, values: ${filter.values.joinToString()}"
        }
        showToast(context, summary)
        showDialog.value = false
    }
}
