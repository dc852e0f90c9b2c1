/*
 * Bundles the title, supplier name, catalog name, badge flag and PunchOutLevel, and its composable
 * invoke hands them unchanged to PunchOutProductTitle in that order.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.data.dto.products.PunchOutLevel

class PunchOutProductTitleContent(
    private val title: String,
    private val supplierName: String,
    private val catalogName: String,
    private val showBadge: Boolean,
    private val punchOutLevel: PunchOutLevel
) {

    @Composable
    operator fun invoke() {
        PunchOutProductTitle(title, supplierName, catalogName, showBadge, punchOutLevel)
    }

}
