/*
 * Wraps a ListPickerState and callback as a no-argument action that runs CommitSelection with
 * both.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 * Lambda for commit selection.
 */
internal class ListPickerCommitAction(val state: ListPickerState, val onSelect: (Any?) -> Unit) : () -> Unit {

    override fun invoke() {
        CommitSelection(state, onSelect)
    }
}
