package com.sap.ariba.ibx.sarm.data.repository.requisition

/*
 * What the remote repository's blocks return, under the names they use: the same models the demo
 * repository serves, so the screens' middlewares read either repository alike.
 */

/** The header of one requisition. */
typealias RequisitionHeader = app.requisition.dto.RequisitionHeaderDto

/** One line item of a requisition. */
typealias LineItem = app.requisition.dto.RequisitionItemDto

/** The details of one line item. */
typealias LineItemDetails = lineitem.LineItem

/** A cost center the requisition is billed to. */
typealias BillingDetails = costcenter.CostCenter

/** A ship-to address of the requisition. */
typealias ShippingAddress = app.address.AddressDto
