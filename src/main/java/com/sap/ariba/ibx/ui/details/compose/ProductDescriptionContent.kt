/*
 * Captures a description and an expanded flag, and passes both to ProductDescription when invoked
 * in composition.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.Composable

class ProductDescriptionContent(private val description: String, private val expanded: Boolean) {

    @Composable
    operator fun invoke() {
        ProductDescription(description, expanded)
    }
}
