/*
 * Turns b360 requisition entities into the requester screens' DTOs: toRequisition builds a list
 * card and toHeader the header of one requisition. Both read every value through the text-based
 * readers (text, whole, money, moneyOrNull), so an absent value becomes empty text, zero or null
 * and does not fail the mapping. Both build the thumbnail through image, which resolves the
 * entity's view image path against the session.
 */
package mappers

import app.requisition.dto.RequisitionDto
import app.requisition.dto.RequisitionHeaderDto
import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionEntity
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionUIServiceEntitySets
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import odata.query.Entity

/**
 * Maps the b360 requisitions for the requester screens: kind 1 gives the list's cards
 * ([toRequisition]), kind 0 the header of one requisition ([toHeader]). Image paths are resolved
 * against the session's service URL.
 */
class SessionBoundMapper(private val session: TaggedHolder, @JvmField val kind: Int) {

    /**
     * Both mappers build the thumbnail here, so cards and headers read the same image property and
     * resolve it against the session in the same way.
     */
    private fun image(entity: Entity) = ProductImage(session.resolveImageUrl(entity.text(RequisitionEntity.reqViewImageUrlProperty)))

    /**
     * numberOfItems is parsed as a whole number, so "3.000" gives 3 and an absent value gives 0. A
     * status text such as "Partially Invoiced" is matched to a constant named PARTIALLY_INVOICED,
     * and a code that matches no constant counts as awaiting approval.
     */
    fun toRequisition(entity: Entity): RequisitionDto = with(RequisitionEntity) {
        RequisitionDto(
            requisitionGuid = entity.text(reqIdProperty),
            purchaseRequisitionId = entity.text(purchaseRequisitionProperty),
            title = entity.text(titleProperty),
            createDate = entity.text(createdAtProperty),
            modifiedDate = entity.text(modifiedAtProperty),
            submittedDate = entity.text(submittedAtProperty),
            numberOfItems = entity.whole(numberOfItemsProperty),
            totalAmount = entity.money(totalAmountProperty, totalAmountCurrencyCodeProperty),
            status = statusOf(entity.text(purchaseRequisitionStatusProperty)),
            statusText = entity.text(purchaseRequisitionUiStatusProperty),
            thumbnailImage = image(entity),
        )
    }

    /** The header: the gross amount is the subtotal; discount, charges and taxes are null when
     * not sent (the charges are in the requisition's currency). */
    fun toHeader(entity: RequisitionEntity): RequisitionHeaderDto = with(RequisitionEntity) {
        // subTotalAmount and totalAmount use money, so a blank amount gives zero. Discount,
        // charges and taxes use moneyOrNull, so a blank amount gives null. For example, a blank
        // tax amount gives a null taxesAmount, while a blank gross amount gives a zero subtotal.
        RequisitionHeaderDto(
            requisitionGuid = entity.text(reqIdProperty),
            purchaseRequisitionId = entity.text(purchaseRequisitionProperty),
            title = entity.text(titleProperty),
            createDate = entity.text(createdAtProperty),
            modifiedDate = entity.text(modifiedAtProperty),
            submittedDate = entity.text(submittedAtProperty),
            numberOfItems = entity.whole(numberOfItemsProperty),
            status = statusOf(entity.text(purchaseRequisitionStatusProperty)),
            statusText = entity.text(purchaseRequisitionUiStatusProperty),
            thumbnailImage = image(entity),
            subTotalAmount = entity.money(totalGrossAmountProperty, totalGrossCurrencyCodeProperty),
            discountAmount = entity.moneyOrNull(totalDiscountAmountProperty, totalDiscountCurrencyCodeProperty),
            chargesAmount = entity.moneyOrNull(
                RequisitionUIServiceEntitySets.requisitions.getProperty("TotalChargeAmountInUserCurrency"),
                totalAmountCurrencyCodeProperty
            ),
            taxesAmount = entity.moneyOrNull(totalTaxAmountProperty, totalTaxCurrencyCodeProperty),
            totalAmount = entity.money(totalAmountProperty, totalAmountCurrencyCodeProperty),
        )
    }
}
