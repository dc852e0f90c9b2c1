/*
 * Holds one requisition line item together with its pricing as the result data for the item
 * details screen.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails

import app.screen.ResultData

import com.sap.ariba.ibx.data.dto.requisition.Pricing
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem

data class RequisitionItemDetailsUiData(
    val lineItem: ProductLineItem,
    val itemPricing: Pricing
) : ResultData
