package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.objectcell.model.e_2

/**
 * Forwards the item unchanged to ProductInfoPart on each composition.
 */
class ProductInfoPartContent(private val item: e_2) {

    @Composable
    operator fun invoke() {
        ProductInfoPart(item)
    }
}
