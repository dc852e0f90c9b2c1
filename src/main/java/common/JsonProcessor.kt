/*
 * Builds the line item details model from one service entity. toLineItemDetails reads each field
 * through the mapper helpers text, money and whole, keyed by RequisitionItemMetadata2's property
 * descriptors, and leaves the account assignment to a private helper that looks into the expanded
 * collection. The image URL and three of the amounts are computed once and reused across the
 * nested models.
 */
package common

import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.AccountAssignmentMetadata
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionItemMetadata2
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import kotlinx.serialization.json.Json
import lineitem.AccountAssignment
import lineitem.LineItem
import lineitem.LineItemInfo
import lineitem.PriceBreakdown
import lineitem.ProductDetails
import lineitem.RequesterContact
import mappers.address
import mappers.categoryOf
import mappers.itemTypeOf
import mappers.money
import mappers.statusOf
import mappers.text
import mappers.whole
import odata.query.EntityCollection

/**
 * Maps one b360 line item, read with its account assignments expanded, to the line item details
 * screen's model (kind 23). Details the service's line item does not carry (product number, catalog,
 * manufacturer part, contract value, approved and deferred discounts, tax lines) stay empty or zero.
 * The requester's address comes as JSON (AddressDetails); the catalog image path is resolved
 * against the session's service URL.
 */
class JsonProcessor(@JvmField val kind: Int, private val session: TaggedHolder, private val json: Json) {

    /**
     * with(RequisitionItemMetadata2) brings the companion's property descriptors into scope, so
     * names such as lineItemId or status below refer to descriptors, and the entity's values are
     * read through them.
     */
    fun toLineItemDetails(entity: RequisitionItemMetadata2): LineItem = with(RequisitionItemMetadata2) {
        // The image path is resolved once through the session and used twice, wrapped as the
        // item's ProductImage and as the product details' imageUrl.
        val imageUrl = session.resolveImageUrl(entity.text(catalogItemImageUrl))
        // The total is read in the user's currency with its own currency code, while the price and
        // the net amount use the item's currency.
        val total = entity.money(totalAmountInUserCurrency, totalAmountInUserCurrencyCurrencyCode)
        // From here on, price names this money value and shadows the descriptor, so unitPrice and
        // netAmountItem below both take it.
        val price = entity.money(price, currency)
        val netAmount = entity.money(totalNetAmount, currency)
        // subTotal and grossAmount both come from totalGrossAmount, and minPriceQuantityUOM
        // repeats the unit of measure. The delivery address text is parsed with the shared Json.
        LineItem(
            lineItemInfo = LineItemInfo(
                lineItemGuid = entity.text(lineItemId),
                requisitionGuid = entity.text(purchaseRequisitionId),
                requisitionNumber = entity.text(purchaseRequisition),
                itemNumber = entity.whole(itemNumber),
                itemId = ProductImage(imageUrl),
                description = entity.text(itemShortText),
                statusIcon = statusOf(entity.text(status)),
                statusText = entity.text(uiStatus),
                unitOfMeasure = entity.text(uomDisplayText),
                unitPrice = price,
                totalAmount = total,
            ),
            productDetails = ProductDetails(
                description = entity.text(description),
                imageUrl = imageUrl,
                productGroup = entity.text(materialGroupName),
                productNumber = "",
                itemType = itemTypeOf(entity.text(itemType)),
                validFrom = entity.text(startDate),
                contractValue = 0,
                minPriceQuantityUOM = entity.text(uomDisplayText),
                preferredSupplier = entity.text(supplierName),
                supplierCatalog = "",
                supplierCatalogNumber = entity.text(supplierPartAuxId),
                vendorId = entity.text(supplier),
                supplierMaterialId = entity.text(supplierMaterialNumber),
                manufacturerPartId = "",
            ),
            requesterContact = RequesterContact(entity.text(deliverToFullName), address(entity.text(deliveryAddressDetails), json)),
            accountAssignment = accountAssignment(entity, entity.text(accountAssignmentCategory), entity.text(accountAssignmentCategoryText)),
            priceBreakdown = PriceBreakdown(
                netAmountTotal = netAmount,
                subTotal = entity.money(totalGrossAmount, totalGrossAmountCurrencyCode),
                grossAmount = entity.money(totalGrossAmount, totalGrossAmountCurrencyCode),
                netAmountItem = price,
                itemDiscountAmount = entity.money(totalDiscountAmount, totalDiscountAmountCurrencyCode),
                approvedDiscountTotal = entity.money(null, currency),
                deferredDiscountAmountTotal = entity.money(null, currency),
                taxes = 0,
            ),
        )
    }

    /** The first of the item's expanded account assignments; an item without one gives empty fields. */
    private fun accountAssignment(item: RequisitionItemMetadata2, category: String, categoryText: String): AccountAssignment {
        // The expanded navigation is read as a generic data value. If the descriptor is null, or
        // the value is not an EntityCollection, assignments is null and every field read from it
        // becomes empty.
        val assignments = RequisitionItemMetadata2.accountAssignments?.let { item.getDataValue(it) } as? EntityCollection
        // Only the first assignment counts, and an empty collection gives null just as a missing
        // one does.
        val first = assignments?.let { if (it.size() > 0) it.getEntityOrNull(0) else null }
        // When first is null the safe call skips text, and orEmpty turns the null into an empty
        // string.
        fun read(property: odata.query.Property2?) = first?.text(property).orEmpty()
        // Inside this with, costCenter and the other names refer to AccountAssignmentMetadata's
        // descriptors. assignmentId and category come from the item's own fields, not from the
        // assignment.
        return with(AccountAssignmentMetadata) {
            AccountAssignment(
                assignmentId = categoryText,
                category = categoryOf(category),
                costCenter = read(costCenter),
                costCenterText = read(costCenterName),
                gLAccount = read(glAccount),
                gLAccountText = read(glAccountName),
                costObject = read(orderId),
                costObjectText = read(orderDescription),
                fixedAsset = read(asset),
                fixedAssetText = read(assetName),
                projectNumber = read(wbsElement),
                projectText = read(wbsDescription),
                networkNumber = "",
                networkText = "",
                l1 = "",
                l1Text = "",
                l2 = "",
                l2Text = "",
                l3 = "",
                l3Text = "",
            )
        }
    }
}
