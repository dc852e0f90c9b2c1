package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * Click action of the add button; it always fails.
 */
internal val onAddButtonClick: () -> Unit = {
    throw NullPointerException()
}
