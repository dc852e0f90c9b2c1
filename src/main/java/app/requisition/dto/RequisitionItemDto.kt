/*
 * One line item of a requisition, tied to its parent through requisitionGuid and numbered by
 * itemNumber, carrying its own status, item type, quantity, unit text and total amount.
 */
package app.requisition.dto

import money.Money
import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.ariba.ibx.sarm.data.dto.requesteditem.ItemType
import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus

data class RequisitionItemDto(
    val lineItemGuid: String,
    val requisitionGuid: String,
    val purchaseRequisition: String,
    val itemNumber: Int,
    val shortText: String,
    val unitOfMeasureText: String,
    val totalAmount: Money,
    val thumbnailImage: ProductImage,
    val statusText: String,
    val itemType: ItemType,
    val status: RequisitionStatus,
    val quantity: Int
)
