/*
 * Holds the line item, its optional pricing and its quantity state; isFormChanged alone decides
 * isBusy, so any pending edit reports busy.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import com.sap.ariba.ibx.data.dto.requisition.Pricing
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import app.screen.ResultData

data class LineItemDetailsUiData(
    val isFormChanged: Boolean,
    val lineItem: ProductLineItem,
    val pricing: Pricing?,
    val quantityState: LineItemDetailsQuantityState,
) : ResultData {
    /** Changed line item fields are not saved yet. */
    override fun isBusy(): Boolean = isFormChanged
}
