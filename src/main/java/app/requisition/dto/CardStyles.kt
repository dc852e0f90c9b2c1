package app.requisition.dto

/**
 * One page of the requisition list: its requisitions, the server's total across all pages, and
 * the page number (from 1).
 */
data class CardStyles(
    val requisitions: List<RequisitionDto>,
    val recordCount: Int,
    val pageNumber: Int,
)
