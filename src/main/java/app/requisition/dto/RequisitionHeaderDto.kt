/*
 * Header of a single requisition with its amount breakdown: beyond the summary fields it adds a
 * subtotal plus discount, charges and taxes, which are nullable and so may be absent while
 * subtotal and total are always present.
 */
package app.requisition.dto

import money.Money
import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus

data class RequisitionHeaderDto(
    val requisitionGuid: String,
    val purchaseRequisitionId: String,
    val title: String,
    val createDate: String,
    val modifiedDate: String,
    val submittedDate: String,
    val numberOfItems: Int,
    val status: RequisitionStatus,
    val statusText: String,
    val thumbnailImage: ProductImage,
    val subTotalAmount: Money,
    val discountAmount: Money?,
    val chargesAmount: Money?,
    val taxesAmount: Money?,
    val totalAmount: Money
)
