/*
 * No-argument action that runs CommitSelection with the held state and sectionSelector callback.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 * Lambda for commit selection.
 */
internal class ListPickerSectionSelectAction(val state: ListPickerState, val sectionSelector: (Any?) -> Unit) : () -> Unit {

    override fun invoke() {
        CommitSelection(state, sectionSelector)
    }
}
