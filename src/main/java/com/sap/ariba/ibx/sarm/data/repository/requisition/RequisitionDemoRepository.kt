/*
 * Serves a fixed set of procurement data from in-memory properties rather than from any remote
 * source: two requisition headers, four line item summaries and details, two comments, one address
 * and one cost center. Every read switches to the dispatcher held by database and then runs
 * through demoRun, which waits a random 500 to 1000 ms and turns any exception from the lookup
 * into a failed Result. An unknown guid makes some methods fail through first or getValue, while
 * getLineItemDetails returns success with null through firstOrNull. The lists and maps are built
 * once during construction, top to bottom, so each property may read only those declared above it.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import app.address.AddressDetails
import app.address.AddressDto
import com.google.android.gms.internal.mlkit_vision_barcode.DemoDates
import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.ariba.ibx.sarm.data.dto.requesteditem.AccountAssignmentCategory
import com.sap.ariba.ibx.sarm.data.dto.requesteditem.ItemType
import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus
import app.comments.CommentDto
import app.comments.CommentResult
import costcenter.CostCenter
import app.player.base.UseCaseDependencies
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lineitem.AccountAssignment
import lineitem.LineItem
import lineitem.LineItemInfo
import lineitem.LineItemSummary
import lineitem.PriceBreakdown
import lineitem.ProductDetails
import lineitem.RequesterContact
import money.Money
import app.requesteditems.dto.RequestedItemsPage
import app.requisition.dto.CardStyles
import app.requisition.dto.RequisitionDto
import app.requisition.dto.RequisitionHeaderDto
import app.requisition.dto.RequisitionItemDto

/**
 * Implements RequisitionRepository with canned data. The database dependency is used only for its
 * coroutine dispatcher, and no property is reassigned after construction, so every call on one
 * instance sees the same values.
 */
class RequisitionDemoRepository(
    private val database: UseCaseDependencies
) : RequisitionRepository {

    // Waits a random 500..1000 ms, then runs the block and wraps its outcome in a Result.
    private suspend fun <T, R> demoRun(
        result: T,
        listener: (T) -> R
    ): Result<R> = kotlin.runCatching {
        // The range is inclusive at both ends, so each call waits between 500 and 1000 ms. Because
        // the wait comes before the listener runs, even a failing lookup reports its failure only
        // after the delay.
        delay((500L..1000L).random())
        // Exceptions thrown here, such as NoSuchElementException from first or getValue on an
        // unknown guid, end up as Result.failure instead of reaching the caller.
        listener.invoke(result)
    }

    override suspend fun getMyRequestedItems(size: Int): Result<RequestedItemsPage> =
        withContext(database.dispatcher) {
            // Success always holds the whole lineItems list, the four summaries across both
            // requisitions, whatever page is asked for; the page number is passed through.
            demoRun(size) { RequestedItemsPage(lineItems, lineItems.size, it) }
        }

    override suspend fun countRequisitions(): Result<Int> =
        withContext(database.dispatcher) {
            // requisitions holds two headers, so a successful result always carries 2.
            demoRun(requisitions) { it.size }
        }

    suspend fun countRequestedItems(): Result<Int> =
        withContext(database.dispatcher) {
            // This count is fixed and does not follow the stored lists.
            demoRun(4) { it }
        }

    override suspend fun getRequisitionHeader(requisitionGuid: String): Result<RequisitionHeaderDto> =
        withContext(database.dispatcher) {
            // first throws NoSuchElementException when no header matches, so a guid such as
            // "requisition03" yields a failed Result rather than null. This differs from
            // getLineItemDetails, which returns success with null.
            demoRun(requisitionGuid) { guid ->
                requisitions.first { it.requisitionGuid == guid }
            }
        }

    override suspend fun getLineItemComments(
        start: Int,
        lineItemGuid: String,
        requisitionGuid: String
    ): Result<CommentResult> =
        withContext(database.dispatcher) {
            // The same two comments come back for every requisition and line item, in declaration
            // order; the total is the list's size.
            demoRun(start) { CommentResult(ArrayList(comments), comments.size, it) }
        }

    override suspend fun getLineItemsForRequisition(requisitionGuid: String): Result<List<RequisitionItemDto>> =
        withContext(database.dispatcher) {
            // getValue throws for any key other than "requisition01" and "requisition02", which
            // gives a failed Result. A known key returns the two RequisitionItemDto values
            // prepared during construction.
            demoRun(requisitionGuid) { lineItemsByRequisition.getValue(it) }
        }

    override suspend fun getRequisitionHeaderComments(
        requisitionGuid: String,
        index: Int,
    ): Result<CommentResult> =
        withContext(database.dispatcher) {
            // requisitionGuid is never read, and index becomes the third CommentResult argument.
            // ArrayList(comments) copies the shared list, so the caller gets its own mutable list
            // while comments stays as built.
            demoRun(index) { CommentResult(ArrayList(comments), comments.size, it) }
        }

    override suspend fun getRequisitionList(take: Int): Result<CardStyles> =
        withContext(database.dispatcher) {
            // The page number is not used: every requisition is returned, in declaration order,
            // and the page is always 1.
            demoRun(requisitions) { headers ->
                CardStyles(
                    headers.map {
                        // Only the summary fields are copied. The header's subTotalAmount,
                        // discountAmount, chargesAmount and taxesAmount are dropped, so each list
                        // entry exposes totalAmount alone, for example 331.99 USD for PR4540327.
                        // recordCount is 2, the size of requisitions.
                        RequisitionDto(
                            requisitionGuid = it.requisitionGuid,
                            purchaseRequisitionId = it.purchaseRequisitionId,
                            title = it.title,
                            createDate = it.createDate,
                            modifiedDate = it.modifiedDate,
                            submittedDate = it.submittedDate,
                            numberOfItems = it.numberOfItems,
                            totalAmount = it.totalAmount,
                            status = it.status,
                            statusText = it.statusText,
                            thumbnailImage = it.thumbnailImage
                        )
                    },
                    recordCount = headers.size,
                    pageNumber = 1
                )
            }
        }

    override suspend fun getBillingDetails(
        requisitionId: String
    ): Result<List<CostCenter>> =
        withContext(database.dispatcher) {
            // requisition01 maps to two copies of the same costCenter and requisition02 to one;
            // any other id fails through getValue.
            demoRun(requisitionId) { costCentersByRequisition.getValue(it) }
        }

    override suspend fun getRequisitionShippingAddress(requisitionId: String): Result<List<AddressDto>> =
        withContext(database.dispatcher) {
            // requisition01 yields one address and requisition02 yields the same AddressDto twice;
            // an unknown id fails through getValue.
            demoRun(requisitionId) { requestersByRequisition.getValue(it) }
        }

    override suspend fun getLineItemDetails(requisitionGuid: String, lineItemGuid: String): Result<LineItem?> =
        withContext(database.dispatcher) {
            // Unlike the other guid lookups, a miss here is a success holding null, because
            // firstOrNull returns null instead of throwing.
            demoRun(lineItemGuid) { guid ->
                lineItemDetails.firstOrNull {
                    // Both guids must match. For example, ("requisition02", "line_item001")
                    // returns null because line_item001 belongs to requisition01.
                    it.lineItemInfo.requisitionGuid == requisitionGuid && it.lineItemInfo.lineItemGuid == guid
                }
            }
        }

    /**
     * Public address served by getRequisitionShippingAddress. The RequesterContact values inside
     * lineItemDetails repeat its addressee and address lines but build their own AddressDetails,
     * so editing one does not change the other.
     */
    val requester = AddressDto(
        addressee = "Jane Brown (123456)",
        fullAddress = AddressDetails(
            line0 = "Building 1",
            line1 = "123 Ariba Drive",
            line2 = "New York, NY 1234",
            line3 = "USA"
        )
    )

    /**
     * The single cost center served by getBillingDetails; every list in costCentersByRequisition
     * holds this same instance.
     */
    val costCenter = CostCenter(
        id = "98765",
        text = "Cost Center"
    )

    /**
     * One AccountAssignment instance is shared by all four LineItem entries. It must stay declared
     * above lineItemDetails, because property initializers run in declaration order and a later
     * declaration would still be null when lineItemDetails is built.
     */
    private val accountAssignment = AccountAssignment(
        assignmentId = "Cost Center",
        category = AccountAssignmentCategory.COST_CENTER,
        costCenter = "0808601002",
        costCenterText = "Procure P2O ABC IN",
        gLAccount = "0000491702",
        gLAccountText = "Office Equipment IT-Materials",
        costObject = "001",
        costObjectText = "ABC Ltd",
        fixedAsset = "002",
        fixedAssetText = "Procurement Ltd.",
        projectNumber = "003",
        projectText = "Procurement Group",
        networkNumber = "003",
        networkText = "Plant 3",
        l1 = "",
        l1Text = "",
        l2 = "",
        l2Text = "",
        l3 = "",
        l3Text = ""
    )

    /**
     * The order here is the order getRequisitionList returns. Its requisitionGuid values are the
     * keys of every map below, so a new header needs matching entries in lineItemsByRequisition,
     * requestersByRequisition and costCentersByRequisition, or those lookups fail.
     */
    val requisitions = buildList<RequisitionHeaderDto> {
        // subTotalAmount 391.99 equals the detail subTotals of line_item001 and line_item002
        // (278.00 plus 113.99), and discountAmount -60.00 equals their two -30.00 item discounts.
        // 391.99 minus 60.00 gives totalAmount 331.99. Nothing computes these, so price edits must
        // be repeated here, and numberOfItems 2 matches the two summaries filed under
        // requisition01.
        add(
            RequisitionHeaderDto(
                requisitionGuid = "requisition01",
                purchaseRequisitionId = "PR4540327",
                title = "WH-1000XM4 wireless noise cancelling headphone",
                submittedDate = DemoDates.daysFromToday(-5L),
                createDate = DemoDates.daysFromToday(-5L),
                modifiedDate = DemoDates.daysFromToday(-5L),
                numberOfItems = 2,
                status = RequisitionStatus.PARTIALLY_FULFILLED,
                statusText = "Partially Fulfilled",
                thumbnailImage = ProductImage("prod001"),
                subTotalAmount = Money(BigDecimal("391.99"), "USD"),
                discountAmount = Money(BigDecimal("-60.00"), "USD"),
                chargesAmount = Money(BigDecimal("0.00"), "USD"),
                taxesAmount = Money(BigDecimal("0.00"), "USD"),
                totalAmount = Money(BigDecimal("331.99"), "USD")
            )
        )
        // subTotalAmount 2227.00 is the detail subTotals of line_item003 and line_item004 (278.00
        // plus 1949.00). With no discount, charges or taxes, totalAmount equals it.
        add(
            RequisitionHeaderDto(
                requisitionGuid = "requisition02",
                purchaseRequisitionId = "PR12893524",
                title = "DELL-SE2722H 27 Full Hd Led Monitor 60hz",
                submittedDate = DemoDates.daysFromToday(-10L),
                createDate = DemoDates.daysFromToday(-10L),
                modifiedDate = DemoDates.daysFromToday(-10L),
                numberOfItems = 2,
                status = RequisitionStatus.PARTIALLY_REJECTED,
                statusText = "Partially Rejected",
                thumbnailImage = ProductImage("prod003"),
                subTotalAmount = Money(BigDecimal("2227.00"), "USD"),
                discountAmount = Money(BigDecimal("0.00"), "USD"),
                chargesAmount = Money(BigDecimal("0.00"), "USD"),
                taxesAmount = Money(BigDecimal("0.00"), "USD"),
                totalAmount = Money(BigDecimal("2227.00"), "USD")
            )
        )
    }

    /**
     * getMyRequestedItems returns every summary here. lineItemsByRequisition groups them by
     * requisitionGuid and keeps this order within each group, so this list must stay declared
     * above that map.
     */
    val lineItems = buildList<LineItemSummary> {
        add(
            LineItemSummary(
                lineItemGuid = "line_item001",
                requisitionGuid = "requisition01",
                purchaseRequisition = "PR4540327",
                shortText = "WH-1000XM4 wireless noise cancelling headphone",
                totalAmount = DemoDates.daysFromToday(-5L),
                statusIcon = RequisitionStatus.ORDERED,
                statusText = "Ordered",
                thumbnailImage = ProductImage("prod001"),
                unitPrice = Money(BigDecimal("248.00"), "USD"),
                quantity = 1,
                unitOfMeasureText = "PC",
                itemNumber = 1
            )
        )
        add(
            LineItemSummary(
                lineItemGuid = "line_item002",
                requisitionGuid = "requisition01",
                purchaseRequisition = "PR4540327",
                shortText = "Logitech MX Vertical",
                totalAmount = DemoDates.daysFromToday(-5L),
                statusIcon = RequisitionStatus.PARTIALLY_INVOICED,
                statusText = "Partially Invoiced",
                thumbnailImage = ProductImage("prod002"),
                unitPrice = Money(BigDecimal("83.99"), "USD"),
                quantity = 2,
                unitOfMeasureText = "PC",
                itemNumber = 1
            )
        )
        add(
            LineItemSummary(
                lineItemGuid = "line_item003",
                requisitionGuid = "requisition02",
                purchaseRequisition = "PR12893524",
                shortText = "DELL-SE2722H 27 Full Hd Led Monitor 60hz",
                totalAmount = DemoDates.daysFromToday(-10L),
                statusIcon = RequisitionStatus.REJECTED,
                statusText = "Rejected",
                thumbnailImage = ProductImage("prod003"),
                unitPrice = Money(BigDecimal("278.00"), "USD"),
                quantity = 1,
                unitOfMeasureText = "PC",
                itemNumber = 1
            )
        )
        add(
            LineItemSummary(
                lineItemGuid = "line_item004",
                requisitionGuid = "requisition02",
                purchaseRequisition = "PR12893524",
                shortText = "Apple Macbook Pro 13” M2 Chip Processor Midnight Black",
                totalAmount = DemoDates.daysFromToday(-10L),
                statusIcon = RequisitionStatus.AWAITING_APPROVAL,
                statusText = "Awaiting Approval",
                thumbnailImage = ProductImage("prod004"),
                unitPrice = Money(BigDecimal("1949.00"), "USD"),
                quantity = 2,
                unitOfMeasureText = "PC",
                itemNumber = 1
            )
        )
    }

    /**
     * Detail records searched by getLineItemDetails. Each one pairs with a summary in lineItems by
     * lineItemGuid and requisitionGuid, but the two lists are separate literals, so editing one
     * record does not change the other.
     */
    val lineItemDetails = buildList<LineItem> {
        // subTotal 278.00 plus itemDiscountAmount -30.00 gives netAmountItem and netAmountTotal of
        // 248.00, which is also this item's totalAmount.
        add(
            LineItem(
                lineItemInfo = LineItemInfo(
                    lineItemGuid = "line_item001",
                    requisitionGuid = "requisition01",
                    requisitionNumber = "PR4540327",
                    itemNumber = 1,
                    itemId = ProductImage("prod001"),
                    description = "WH-1000XM4 wireless noise cancelling headphone",
                    statusIcon = RequisitionStatus.ORDERED,
                    statusText = "Ordered",
                    unitOfMeasure = "PC",
                    unitPrice = Money(BigDecimal("278.00"), "USD"),
                    totalAmount = Money(BigDecimal("248.00"), "USD")
                ),
                productDetails = ProductDetails(
                    description = "Dual noise sensor technology, featuring two microphones on each earcup, captures ambient noise and passes the data to the HD Noise Cancelling Processor QN1. Using a new algorithm, the HD Noise Cancelling Processor QN1 then applies noise cancelling processing in real time to a range of acoustic environments. It senses and adjusts to music and noise signals, as well as acoustic characteristics between the driver unit and ears, at over 700 times per second.",
                    imageUrl = "Headset - 12345",
                    productGroup = "Electronics",
                    productNumber = "ECT123",
                    itemType = ItemType.MATERIAL,
                    validFrom = DemoDates.daysFromToday(-5L),
                    contractValue = 1,
                    minPriceQuantityUOM = "PC",
                    preferredSupplier = "ABC",
                    supplierCatalog = "Electronics",
                    supplierCatalogNumber = "ABC_12345",
                    vendorId = "XYZ_54321",
                    supplierMaterialId = "",
                    manufacturerPartId = ""
                ),
                requesterContact = RequesterContact(
                    name = "Jane Brown (123456)",
                    address = AddressDetails(
                        line0 = "Building 1",
                        line1 = "123 Ariba Drive",
                        line2 = "New York, NY 1234",
                        line3 = "USA"
                    )
                ),
                accountAssignment = accountAssignment,
                priceBreakdown = PriceBreakdown(
                    netAmountTotal = Money(BigDecimal("248.00"), "USD"),
                    subTotal = Money(BigDecimal("278.00"), "USD"),
                    grossAmount = Money(BigDecimal("278.00"), "USD"),
                    netAmountItem = Money(BigDecimal("248.00"), "USD"),
                    itemDiscountAmount = Money(BigDecimal("-30.00"), "USD"),
                    approvedDiscountTotal = Money(BigDecimal("0.00"), "USD"),
                    deferredDiscountAmountTotal = Money(BigDecimal("0.00"), "USD"),
                    taxes = 1
                )
            )
        )

        // subTotal 113.99 plus itemDiscountAmount -30.00 gives netAmountItem 83.99. The same
        // -30.00 is part of requisition01's header discount of -60.00.
        add(
            LineItem(
                lineItemInfo = LineItemInfo(
                    lineItemGuid = "line_item002",
                    requisitionGuid = "requisition01",
                    requisitionNumber = "PR4540327",
                    itemNumber = 2,
                    itemId = ProductImage("prod002"),
                    description = "Logitech MX Vertical",
                    statusIcon = RequisitionStatus.PARTIALLY_INVOICED,
                    statusText = "Partially Invoiced",
                    unitOfMeasure = "PC",
                    unitPrice = Money(BigDecimal("113.99"), "USD"),
                    totalAmount = Money(BigDecimal("83.99"), "USD")
                ),
                productDetails = ProductDetails(
                    description = "MX Vertical is an advanced ergonomic mouse that combines science-driven design with the elevated performance of Logitech’s MX series. Rise above discomfort with a mouse designed to reduce muscle strain, decrease wrist pressure, and improve posture.",
                    imageUrl = "Computer Accessories - 67891",
                    productGroup = "Electronics",
                    productNumber = "ECT123",
                    itemType = ItemType.MATERIAL,
                    validFrom = DemoDates.daysFromToday(-5L),
                    contractValue = 1,
                    minPriceQuantityUOM = "PC",
                    preferredSupplier = "ABC",
                    supplierCatalog = "Electronics",
                    supplierCatalogNumber = "ABC_12345",
                    vendorId = "XYZ_54321",
                    supplierMaterialId = "",
                    manufacturerPartId = ""
                ),
                requesterContact = RequesterContact(
                    name = "Jane Brown (123456)",
                    address = AddressDetails(
                        line0 = "Building 1",
                        line1 = "123 Ariba Drive",
                        line2 = "New York, NY 1234",
                        line3 = "USA"
                    )
                ),
                accountAssignment = accountAssignment,
                priceBreakdown = PriceBreakdown(
                    netAmountTotal = Money(BigDecimal("83.99"), "USD"),
                    subTotal = Money(BigDecimal("113.99"), "USD"),
                    grossAmount = Money(BigDecimal("113.99"), "USD"),
                    netAmountItem = Money(BigDecimal("83.99"), "USD"),
                    itemDiscountAmount = Money(BigDecimal("-30.00"), "USD"),
                    approvedDiscountTotal = Money(BigDecimal("0.00"), "USD"),
                    deferredDiscountAmountTotal = Money(BigDecimal("0.00"), "USD"),
                    taxes = 1
                )
            )
        )

        // With a zero item discount, subTotal, grossAmount and both net amounts all equal 278.00.
        add(
            LineItem(
                lineItemInfo = LineItemInfo(
                    lineItemGuid = "line_item003",
                    requisitionGuid = "requisition02",
                    requisitionNumber = "PR12893524",
                    itemNumber = 1,
                    itemId = ProductImage("prod003"),
                    description = "DELL-SE2722H 27 Full Hd Led Monitor 60hz",
                    statusIcon = RequisitionStatus.PARTIALLY_REJECTED,
                    statusText = "Partially Rejected",
                    unitOfMeasure = "PC",
                    unitPrice = Money(BigDecimal("278.00"), "USD"),
                    totalAmount = Money(BigDecimal("278.00"), "USD")
                ),
                productDetails = ProductDetails(
                    description = "The Dell SE2722H is a 27-inch Full HD monitor designed to elevate your everyday computing experience. Whether you’re immersed in work, browsing the web, or enjoying multimedia content, this monitor delivers stunning visuals, smooth performance, and a comfortable viewing experience",
                    imageUrl = "Monitor - 34567",
                    productGroup = "Electronics",
                    productNumber = "ECT123",
                    itemType = ItemType.MATERIAL,
                    validFrom = DemoDates.daysFromToday(-10L),
                    contractValue = 1,
                    minPriceQuantityUOM = "PC",
                    preferredSupplier = "ABC",
                    supplierCatalog = "Electronics",
                    supplierCatalogNumber = "ABC_12345",
                    vendorId = "XYZ_54321",
                    supplierMaterialId = "",
                    manufacturerPartId = ""
                ),
                requesterContact = RequesterContact(
                    name = "Jane Brown (123456)",
                    address = AddressDetails(
                        line0 = "Building 1",
                        line1 = "123 Ariba Drive",
                        line2 = "New York, NY 1234",
                        line3 = "USA"
                    )
                ),
                accountAssignment = accountAssignment,
                priceBreakdown = PriceBreakdown(
                    netAmountTotal = Money(BigDecimal("278.00"), "USD"),
                    subTotal = Money(BigDecimal("278.00"), "USD"),
                    grossAmount = Money(BigDecimal("278.00"), "USD"),
                    netAmountItem = Money(BigDecimal("278.00"), "USD"),
                    itemDiscountAmount = Money(BigDecimal("0.00"), "USD"),
                    approvedDiscountTotal = Money(BigDecimal("0.00"), "USD"),
                    deferredDiscountAmountTotal = Money(BigDecimal("0.00"), "USD"),
                    taxes = 1
                )
            )
        )

        // With no discount, all four price figures equal unitPrice 1949.00, the amount that makes
        // up most of requisition02's header total.
        add(
            LineItem(
                lineItemInfo = LineItemInfo(
                    lineItemGuid = "line_item004",
                    requisitionGuid = "requisition02",
                    requisitionNumber = "PR12893524",
                    itemNumber = 1,
                    itemId = ProductImage("prod004"),
                    description = "Apple Macbook Pro 13” M2 Chip Processor Midnight Black",
                    statusIcon = RequisitionStatus.PARTIALLY_REJECTED,
                    statusText = "Partially Rejected",
                    unitOfMeasure = "PC",
                    unitPrice = Money(BigDecimal("1949.00"), "USD"),
                    totalAmount = Money(BigDecimal("1949.00"), "USD")
                ),
                productDetails = ProductDetails(
                    description = "MacBook Air features a new, strikingly thin design in four beautiful finishes, larger 13.6-inch Liquid Retina display, 1080p HD camera, MagSafe charging, and more. M2 also comes to the 13-inch MacBook Pro with 24GB of fast unified memory, ProRes acceleration, and up to 20 hours of battery life",
                    imageUrl = "Notebook - 76543",
                    productGroup = "Electronics",
                    productNumber = "ECT123",
                    itemType = ItemType.MATERIAL,
                    validFrom = DemoDates.daysFromToday(-10L),
                    contractValue = 1,
                    minPriceQuantityUOM = "PC",
                    preferredSupplier = "ABC",
                    supplierCatalog = "Electronics",
                    supplierCatalogNumber = "ABC_12345",
                    vendorId = "XYZ_54321",
                    supplierMaterialId = "",
                    manufacturerPartId = "",
                ),
                requesterContact = RequesterContact(
                    name = "Jane Brown (123456)",
                    address = AddressDetails(
                        line0 = "Building 1",
                        line1 = "123 Ariba Drive",
                        line2 = "New York, NY 1234",
                        line3 = "USA"
                    )
                ),
                accountAssignment = accountAssignment,
                priceBreakdown = PriceBreakdown(
                    netAmountTotal = Money(BigDecimal("1949.00"), "USD"),
                    subTotal = Money(BigDecimal("1949.00"), "USD"),
                    grossAmount = Money(BigDecimal("1949.00"), "USD"),
                    netAmountItem = Money(BigDecimal("1949.00"), "USD"),
                    itemDiscountAmount = Money(BigDecimal("0.00"), "USD"),
                    approvedDiscountTotal = Money(BigDecimal("0.00"), "USD"),
                    deferredDiscountAmountTotal = Money(BigDecimal("0.00"), "USD"),
                    taxes = 1
                )
            )
        )
    }

    /**
     * Built once during construction from lineItems, and each key gets two RequisitionItemDto
     * values. A requisition guid missing here makes getLineItemsForRequisition fail, even if
     * lineItems holds summaries for it.
     */
    val lineItemsByRequisition = mapOf(
        "requisition01" to lineItems
            .filter { it.requisitionGuid == "requisition01" }
            .map { it.toRequisitionLineItem() },
        "requisition02" to lineItems
            .filter { it.requisitionGuid == "requisition02" }
            .map { it.toRequisitionLineItem() }
    )

    /**
     * The keys must match the requisitionGuid values in requisitions. Each list holds the one
     * requester instance, so every returned entry carries identical address data.
     */
    val requestersByRequisition = mapOf(
        "requisition01" to listOf(requester),
        "requisition02" to listOf(requester, requester)
    )

    /**
     * The list sizes differ per key, two for requisition01 and one for requisition02, but every
     * element is the same costCenter.
     */
    val costCentersByRequisition = mapOf(
        "requisition01" to listOf(costCenter, costCenter),
        "requisition02" to listOf(costCenter)
    )

    /**
     * Both comment methods wrap a copy of this list, whatever guid they receive. The createdAt
     * values of two and three days back mean the newer comment is listed first.
     */
    val comments = buildList<CommentDto> {
        add(
            CommentDto(
                commentGuid = "commentGuid1",
                requisitionId = "",
                userName = "Jane Brown",
                createdAt = DemoDates.daysFromToday(-2L),
                creatorPersona = "Requestor",
                comment = "I verified the PR for the mentioned fields and made some minor adjustments.",
                isSupplierRelevant = false,
            )
        )
        add(
            CommentDto(
                commentGuid = "commentGuid2",
                requisitionId = "",
                userName = "David Smith",
                createdAt = DemoDates.daysFromToday(-3L),
                creatorPersona = "Approver",
                comment = "Please ensure the vendor details and pricing align with the approved budget before proceeding.",
                isSupplierRelevant = false,
            )
        )
    }

    /**
     * Converts a summary into the per-requisition item type stored in lineItemsByRequisition.
     * itemType is always MATERIAL, whatever the summary holds, and statusIcon becomes status.
     */
    private fun LineItemSummary.toRequisitionLineItem() = RequisitionItemDto(
        lineItemGuid = lineItemGuid,
        requisitionGuid = requisitionGuid,
        purchaseRequisition = purchaseRequisition,
        itemNumber = quantity,
        shortText = shortText,
        unitOfMeasureText = unitOfMeasureText,
        totalAmount = unitPrice,
        thumbnailImage = thumbnailImage,
        statusText = statusText,
        itemType = ItemType.MATERIAL,
        status = statusIcon,
        quantity = itemNumber
    )
}
