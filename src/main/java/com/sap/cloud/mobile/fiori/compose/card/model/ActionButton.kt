package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.graphics.Color

/**
 * Equality includes action, so two buttons match only when their lambdas are equal.
 */
data class ActionButton (
    val label: String,
    val action: () -> Unit,
    val isPrimary: Boolean = false, // If action button is primary button
    val backgroundColor: Color? = null,
    val textColor: Color? = null
)
