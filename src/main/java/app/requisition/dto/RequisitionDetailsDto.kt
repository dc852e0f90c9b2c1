/*
 * Bundles one requisition's header with untyped shipping, billing, line item and comment lists,
 * plus comment paging state.
 */
package app.requisition.dto

data class RequisitionDetailsDto(
    val requisitionHeader: RequisitionHeaderDto,
    val shippingAddress: List<*>,
    val billingDetails: List<*>,
    val lineItems: List<*>,
    val comments: List<*>,
    val commentCount: Int,
    val actualPageNumber: Int,
    val isCommentEndedReached: Boolean
)
