/*
 * Holds the requisition id and page number for fetching one page of shipping addresses.
 */
package com.sap.ariba.ibx.domain.usecase.address

data class GetShippingAddressesParams(
    val requisitionId: String,
    val page: Int
) {
    override fun toString() = "Params(requisitionId=$requisitionId, page=$page)"
}
