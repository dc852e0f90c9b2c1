/*
 * Holds one FioriObjectCellData item and renders it through ProductInfoPart when its composable
 * invoke runs.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData

class ProductInfoPartContent(private val item: FioriObjectCellData) {

    @Composable
    operator fun invoke() {
        ProductInfoPart(item)
    }
}
