package com.sap.cloud.mobile.fiori.compose.calendar.ui

/**
 * Click action of the date label surface, forwarding to [onClick]
 */
internal fun DateLabelClickAction(onClick: () -> Unit): () -> Unit = {
    onClick()
}
