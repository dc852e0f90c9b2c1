package lineitem

import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus
import money.Money

/** What identifies a line item and its price. */
data class LineItemInfo(
    val lineItemGuid: String,
    val requisitionGuid: String,
    val requisitionNumber: String,
    val itemNumber: Int,
    val itemId: ProductImage,
    val description: String,
    val statusIcon: RequisitionStatus,
    val statusText: String,
    val unitOfMeasure: String,
    val unitPrice: Money,
    val totalAmount: Money,
)
