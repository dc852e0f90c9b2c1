/*
 * Stores a label and value pair and passes them to ProductInformation on invoke.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.Composable

class ProductInformationContent(private val label: String, private val value: String) {

    @Composable
    operator fun invoke() {
        ProductInformation(label, value)
    }
}
