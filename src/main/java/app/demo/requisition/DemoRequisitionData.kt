/*
 * Holds one requisition's header data for the demo as an immutable, serializable record. It
 * carries identifiers, a title, three Int dates, the item count, a status with its display text,
 * and a thumbnail string. It also holds five money amounts, each paired with its own currency
 * code.
 */
package app.demo.requisition

import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds a serializer over every constructor property, so adding or
 * renaming a field changes the serialized form.
 */
@Serializable
data class DemoRequisition(
    val requisitionGuid: String,
    val purchaseRequisitionId: String,
    val title: String,
    val createDate: Int,
    val modifiedDate: Int,
    val submittedDate: Int,
    val numberOfItems: Int,
    val totalAmount: BigDecimal,
    val totalAmountCurrency: String,
    val status: RequisitionStatus,
    val statusText: String,
    val thumbnailImage: String,
    val subTotalAmount: BigDecimal,
    val subTotalAmountCurrency: String,
    val discountAmount: BigDecimal,
    val discountAmountCurrency: String,
    val taxesAmount: BigDecimal,
    val taxesAmountCurrency: String,
    val chargesAmount: BigDecimal,
    val chargesAmountCurrency: String
)
