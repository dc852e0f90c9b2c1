/*
 * Declares the suspend reads for requisition lists, headers, line items, comments, billing,
 * shipping addresses and requested items. Every method returns Result<Any?>, so callers must check
 * for failure and cast the payload themselves.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

interface RequisitionRepository {
	suspend fun getRequisitionList(queryParams: Int): Result<Any?>

	suspend fun getRequisitionHeader(headerId: String): Result<Any?>

	suspend fun getLineItemsForRequisition(requisitionId: String): Result<Any?>

	suspend fun getLineItemDetails(lineItemId: String, requisitionId: String): Result<Any?>

	suspend fun countRequisitions(): Result<Any?>

	suspend fun getRequisitionHeaderComments(
		headerId: String,
		skip: Int,
	): Result<Any?>

	/**
	 * skip comes first here but second in getRequisitionHeaderComments, so named arguments keep
	 * the two calls from being mixed up.
	 */
	suspend fun getLineItemComments(
		skip: Int,
		lineId: String,
		params: String,
	): Result<Any?>

	suspend fun getBillingDetails(billingId: String): Result<Any?>

	suspend fun getRequisitionShippingAddress(headerId: String): Result<Any?>

	suspend fun getMyRequestedItems(params: Int): Result<Any?>
}
