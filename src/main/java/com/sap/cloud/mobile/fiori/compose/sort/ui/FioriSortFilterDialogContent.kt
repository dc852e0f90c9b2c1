/*
 * Holds every label, the state and the callbacks for the sort and filter dialog, and forwards them
 * unchanged to FioriSortFilterDialog when Content is composed.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.sort.model.DiscardConfirmationData
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

/**
 * config may be null and is handed on as it is, so the dialog's own handling of a missing
 * DiscardConfirmationData applies here.
 */
internal class FioriSortFilterDialogContent(
    private val modifier: Modifier,
    private val title: String,
    private val sortHeader: String,
    private val filterHeader: String,
    private val applyLabel: String,
    private val resetLabel: String,
    private val cancelLabel: String,
    private val state: SortFilterState,
    private val onDismiss: () -> Unit,
    private val onApply: (SortFilterCriteria) -> Unit,
    private val onReset: (SortFilterCriteria) -> Unit,
    private val config: DiscardConfirmationData?,
) {
    @Composable
    fun Content() {
        // Each field maps one to one onto the parameter of the same name, so a new dialog
        // parameter needs a matching field here.
        FioriSortFilterDialog(
            modifier = modifier,
            title = title,
            sortHeader = sortHeader,
            filterHeader = filterHeader,
            applyLabel = applyLabel,
            resetLabel = resetLabel,
            cancelLabel = cancelLabel,
            state = state,
            onDismiss = onDismiss,
            onApply = onApply,
            onReset = onReset,
            config = config,
        )
    }
}
