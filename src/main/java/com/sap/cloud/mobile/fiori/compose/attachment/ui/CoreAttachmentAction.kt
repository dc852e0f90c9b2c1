package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * Action without a usable receiver; it always fails.
 */
internal val failingAction: () -> Unit = {
    throw NullPointerException()
}
