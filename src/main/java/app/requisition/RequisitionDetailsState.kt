/*
 * Holds a requisition's loadable details alongside two separate network operation states, one of
 * them for comment paging.
 */
package app.requisition

import app.state.NetworkOperation
import com.google.android.gms.internal.mlkit_vision_barcode.LoadableData

data class RequisitionDetailsState(
    val requisitionDetails: LoadableData,
    val networkOperation: NetworkOperation,
    val commentPaging: NetworkOperation
)
