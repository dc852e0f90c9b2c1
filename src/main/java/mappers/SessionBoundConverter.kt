package mappers

import app.requisition.dto.RequisitionItemDto
import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionItemMetadata2
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionLineItem
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionUIServiceEntitySets
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import lineitem.LineItemSummary
import odata.query.Entity

/**
 * Maps the b360 line items for the requester screens: kind 0 gives the user's requested items
 * ([toRequestedItem]), kind 1 the line items of one requisition ([toLineItem]). Catalog image
 * paths are resolved against the session's service URL.
 */
class SessionBoundConverter(private val session: TaggedHolder, @JvmField val kind: Int) {

    /** One of the user's requested items (the RequestedItems set); the unit price is the item's price. */
    fun toRequestedItem(entity: Entity): LineItemSummary = with(RequisitionLineItem) {
        val type = RequisitionUIServiceEntitySets.requestedItems
        LineItemSummary(
            lineItemGuid = entity.text(lineItemId),
            requisitionGuid = entity.text(purchaseRequisitionID),
            purchaseRequisition = entity.text(purchaseRequisition),
            shortText = entity.text(itemShortText),
            totalAmount = entity.text(totalAmountInUserCurrencyAmount),
            statusIcon = statusOf(entity.text(status)),
            statusText = entity.text(uiStatus),
            thumbnailImage = ProductImage(session.resolveImageUrl(entity.text(catalogItemImageUrl))),
            unitPrice = entity.money(type.getProperty("Price"), type.getProperty("Currency")),
            quantity = entity.whole(quantity),
            unitOfMeasureText = entity.text(uomDisplayText),
            itemNumber = entity.whole(itemNumber),
        )
    }

    /** One line item of a requisition, its total in the user's currency. */
    fun toLineItem(entity: Entity): RequisitionItemDto = with(RequisitionItemMetadata2) {
        RequisitionItemDto(
            lineItemGuid = entity.text(lineItemId),
            requisitionGuid = entity.text(purchaseRequisitionId),
            purchaseRequisition = entity.text(purchaseRequisition),
            itemNumber = entity.whole(itemNumber),
            shortText = entity.text(itemShortText),
            unitOfMeasureText = entity.text(uomDisplayText),
            totalAmount = entity.money(totalAmountInUserCurrency, totalAmountInUserCurrencyCurrencyCode),
            thumbnailImage = ProductImage(session.resolveImageUrl(entity.text(catalogItemImageUrl))),
            statusText = entity.text(uiStatus),
            itemType = itemTypeOf(entity.text(itemType)),
            status = statusOf(entity.text(status)),
            quantity = entity.whole(quantity),
        )
    }
}
