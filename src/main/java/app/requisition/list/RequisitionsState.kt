package app.requisition.list

import app.requisition.dto.RequisitionDto
import app.state.NetworkOperation

/** The requisitions loaded so far, the last page loaded and whether it was the last one. */
data class RequisitionsState(
    val requisitions: List<RequisitionDto>,
    val networkOperation: NetworkOperation,
    val page: Int,
    val isEndReached: Boolean,
)
