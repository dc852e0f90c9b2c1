package lineitem

import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus
import money.Money

/** One row of a requisition's item list, as the demo data holds it. */
data class LineItemSummary(
    val lineItemGuid: String,
    val requisitionGuid: String,
    val purchaseRequisition: String,
    val shortText: String,
    val totalAmount: String,
    val statusIcon: RequisitionStatus,
    val statusText: String,
    val thumbnailImage: ProductImage,
    val unitPrice: Money,
    val quantity: Int,
    val unitOfMeasureText: String,
    val itemNumber: Int,
)
