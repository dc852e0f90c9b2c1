package app.requisition

import app.state.NetworkOperation
import com.google.android.gms.internal.mlkit_vision_barcode.Q4_2

/**
 * Comment paging is tracked apart from networkOperation, so each can be in a different state.
 */
data class RequisitionDetailsState(
    val requisitionDetails: Q4_2,
    val networkOperation: NetworkOperation,
    val commentPaging: NetworkOperation
)
