/*
 * Holds the texts an error banner shows, and only the dismiss button's text may be null.
 */
package com.sap.ariba.ibx.ui.widget

data class ErrorBannerState(
    val errorTitle: String,
    val errorBody: String,
    val errorDetails: List<String>,
    val confirmButtonText: String,
    val dismissButtonText: String?,
)
