package com.sap.ariba.ibx.ui.flow.list

import com.sap.ariba.ibx.data.dto.products.PunchOutLevel
import java.math.BigDecimal

/**
 * List row data; price is BigDecimal, so amounts keep exact decimal digits.
 */
data class ProductListItem(
    val id: String,
    val title: String,
    val price: BigDecimal,
    val currency: String,
    val currencySymbol: String,
    val imageUrls: List<String>,
    val thumbnailUrl: String,
    val supplier: String,
    val isPunchOutItem: Boolean,
    val punchOutLevel: PunchOutLevel,
    val isGuidedBuyingEnabled: Boolean
) {
    /** The row's product as a whole: the list compares rows by it (any change replaces the row). */
    val item: ProductListItem get() = this
}
