/*
 * Holds the four texts of a discard confirmation: its title, its message and two button labels.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

data class DiscardConfirmationData(
    val title: String, val message: String, val positiveButtonText: String, val negativeButtonText: String
)
