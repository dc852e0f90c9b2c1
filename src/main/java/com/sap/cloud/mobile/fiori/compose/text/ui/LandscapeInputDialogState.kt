package com.sap.cloud.mobile.fiori.compose.text.ui

/**
 * Whether a text field's landscape input dialog is open, published by the field while it handles
 * the dialog; one shared holder.
 */
class LandscapeInputDialogState {
    var isOpen: Boolean = false

    companion object {
        val instance: LandscapeInputDialogState = LandscapeInputDialogState()
    }
}
