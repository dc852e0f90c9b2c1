/*
 * Summary record for one requisition: identifiers, title, dates kept as strings, item count, total
 * amount, status with display text, and a thumbnail, with only data-class equality and copying.
 */
package app.requisition.dto

import money.Money
import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus

data class RequisitionDto(
    val requisitionGuid: String,
    val purchaseRequisitionId: String,
    val title: String,
    val createDate: String,
    val modifiedDate: String,
    val submittedDate: String,
    val numberOfItems: Int,
    val totalAmount: Money,
    val status: RequisitionStatus,
    val statusText: String,
    val thumbnailImage: ProductImage
)
