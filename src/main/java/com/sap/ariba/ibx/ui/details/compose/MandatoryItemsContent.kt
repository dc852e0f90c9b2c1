/*
 * Holds a list of mandatory items and a click callback, and passes both to MandatoryItems when
 * invoked in composition.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.Composable
import mandatory.MandatoryItem

class MandatoryItemsContent(private val items: ArrayList<MandatoryItem>, private val onItemClick: (MandatoryItem) -> Unit,) {

    @Composable
    operator fun invoke() {
        MandatoryItems(items, onItemClick)
    }
}
