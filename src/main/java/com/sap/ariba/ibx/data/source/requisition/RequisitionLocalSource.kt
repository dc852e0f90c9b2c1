/*
 * Keeps demo requisitions in two in-memory lists and serves each RequisitionDataSource call from
 * them: requisitions holds entries that are built and edited, and toApproveRequisitions holds
 * processed ones that can be approved or denied. New requisitions are built from product assets or
 * non-catalog items and get fixed header, line and accounting fields. After each line change, a
 * requisition's pricing is summed again from its lines. Most editing methods find an entry by ID,
 * remove it from requisitions, change it and append it again, so the entry edited most recently is
 * last. Line-item calls need a requisition created first through loadLineItems or
 * addNonCatalogItem, while the picker and search-scope calls return fixed lists.
 */
package com.sap.ariba.ibx.data.source.requisition

import cartstate.CartEmpty
import cartstate.CartLoaded
import cartstate.CartState
import common.AppDataSource
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope
import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlow
import com.sap.ariba.ibx.data.dto.requisition.ApprovalNodeDto
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.Pricing
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItemDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.data.dto.user.UserFactory
import paging.AddressListResult

import java.math.BigDecimal
import java.util.Currency

import kotlin.math.roundToInt
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus

/**
 * Local in-memory implementation of [RequisitionDataSource] backed by demo product data.
 *
 * Composing requisitions live in [requisitions], processed ones in [toApproveRequisitions].
 */
class RequisitionLocalSource(
    val assetLoader: AppDataSource,
) : RequisitionDataSource {

    /**
     * Built on first access and then reused, so every draft and every processed approval name
     * comes from the same demo user.
     */
    private val demoUser: Lazy<User> = lazy { UserFactory.createDemoUser() }

    /**
     * Order in these lists matters. removeLineItem returns the first COMPOSING entry, and most
     * mutating methods remove a requisition and add it back, which moves the last-modified one to
     * the end. The demo start fills both from the bundled assets.
     */
    val requisitions          = ArrayList<RequisitionItem>()
    /**
     * loadApprovals and updateLineItem change entries here only by replacing one with a copy that
     * carries a new status; no method in this class moves entries from requisitions into this
     * list.
     */
    val toApproveRequisitions = ArrayList<RequisitionItem>()

    /** The processed requisitions ([toApproveRequisitions]), as the demo sign-out names them. */
    val processedRequisitions: ArrayList<RequisitionItem> get() = toApproveRequisitions

    /**
     * These members need no instance, so the demo start can build fields and dates before a source
     * exists.
     */
    companion object {
    /**
     * Returns the default accounting fields applied to every line item.
     */
    fun demoAccountingFields(): List<CustomField> = listOf(
        CustomField(
            key      = "AccountAssignment",
            value    = "ABC (ABC=Cost Center)",
            type     = CustomFieldType.Chooser,
            label    = "Account Assignment"
        ),
        CustomField(
            key      = "AccountType",
            value    = "Expense",
            type     = CustomFieldType.PickList,
            label    = "Account Type"
        ),
        CustomField(
            key      = "BillTo",
            value    = "001 (ABC Ltd.)",
            type     = CustomFieldType.Chooser,
            label    = "Bill To"
        ),
        CustomField(
            key      = "GLAccount",
            value    = "0000491702 (Office Equipment IT-Materials)",
            type     = CustomFieldType.Chooser,
            label    = "GL Account"
        ),
        CustomField(
            key      = "CostCenter",
            value    = "0808601002 (Procure P2O ABC IN)",
            type     = CustomFieldType.PickList,
            label    = "Cost Center"
        )
    )

    // ── Helpers ────────────────────────────────────────────────────────────────

    /** Epoch milliseconds of the moment [daysAgo] days before now, as text. */
    fun dateDaysAgo(daysAgo: Long): String {
        // Subtracts calendar days in the device time zone, so a day that crosses a daylight-saving
        // change can be 23 or 25 hours; daysAgo = 0 gives the current moment.
        return Clock.System.now()
            .minus(daysAgo, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
            .toString()
    }

    fun needByTimestamp(): Long {
        // Adds seven calendar days in the system time zone; createDraftRequisition uses the result
        // as the default NeedBy date of each new draft.
        return Clock.System.now().plus(7L, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
    }
    }

    /**
     * Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217, and
     * the calling runCatching turns that into a failure; the symbol depends on the default locale,
     * so USD may show as "$" or "US$".
     */
    private fun nonCatalogToProduct(item: NonCatalogItem): ProductItem =
        ProductItem(
            currency        = item.currencyCode,
            currencySymbol  = Currency.getInstance(item.currencyCode).symbol,
            title           = item.description,
            productID       = item.supplierId.id,
            quantity        = item.quantity,
            subtotal        = item.price,
            isNonCatalog    = true
        )

    /**
     * Yields an eight-digit decimal string between 12345678 and 87654321; lines added through it
     * use the result as their baseId, which addLineItem and searchLineItems later match on.
     */
    private fun randomId() = (12345678..87654321).random().toString()

    /** One above the highest row number in use, so a row removed earlier leaves no repeat. */
    private fun List<ProductLineItem>.nextRowNumber() = (maxOfOrNull { it.rowNumber } ?: 0) + 1

    /**
     * Creates a new empty composing [RequisitionItem] pre-filled from [User] accounting info.
     */
    private fun createDraftRequisition(name: String, user: User): RequisitionItem {
        // One timestamp string serves as create, update and submit time, so loadPage sorts a new
        // draft by the moment it was created.
        val now = Clock.System.now().toEpochMilliseconds().toString()
        // The ID is "PR" plus a rounded random value from 0 to 123450; for example, 0.5 gives
        // PR61725. Pricing stays at zero until recalculatePricing runs.
        return RequisitionItem(
            requisitionID    = "PR" + (Math.random() * 123450).roundToInt(),
            name             = name,
            version          = 1,
            status           = RequisitionStatus.COMPOSING,
            createDate       = now,
            timeUpdated      = now,
            submitDate       = now,
            pricing          = Pricing(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "$", true),
            requester        = "Alex Sample",
            productSet       = emptyList()
        ).also { req ->
            applyHeaderFields(req, needByTimestamp(), null)
        }
    }

    /**
     * Injects the standard 4 header fields and the additional header field into [item].
     */
    private fun applyHeaderFields(item: RequisitionItem, needByDate: Long?, deliverToName: String?) {
        // A null date becomes an empty NeedBy value instead of the text "null"; a date is kept as
        // its epoch-millisecond number in text.
        val needBy    = needByDate?.let { it.toString() }.orEmpty()
        // submitRequisition passes the draft's deliverTo here; null falls back to the fixed
        // default contact.
        val deliverTo = deliverToName ?: "Jordan Example (Office Manager)"
        // Replaces any header fields already on the item, so each call, including the one from
        // submitRequisition, rebuilds all four from the arguments and the fixed values.
        item.headerFields = listOf(
            CustomField("Requester",     "Alex Sample",                         CustomFieldType.FreeText),
            CustomField("MobileShipTo",  "Example Street 1, NY, New York, USA", CustomFieldType.PickList, baseId = "1"),
            CustomField("DeliverTo",     deliverTo,                             CustomFieldType.FreeText),
            CustomField("NeedBy",        needBy,                                CustomFieldType.Date)
        )
        item.additionalHeaderFields = listOf(
            CustomField("ProcurementUnit", "0001 (ABC United Ltd.)", CustomFieldType.FreeText)
        )
    }

    /**
     * Returns a copy of [this] with the 11 standard line-item fields and the default accounting fields.
     */
    private fun ProductLineItem.withLineFields(needByDate: Long? = null): ProductLineItem {
        // Follows the same null-to-empty rule as applyHeaderFields, so a line built without a date
        // gets an empty NeedBy field.
        val needBy = needByDate?.let { it.toString() }.orEmpty()
        // Description, price and quantity are read from the line at this moment, so a later
        // quantity change must also rewrite the Quantity field, as searchLineItems does;
        // accounting fields are reset to the defaults.
        return this.copy(
            lineItemFields = listOf(
                CustomField("DeliverTo",                     "Jordan Example (Office Manager)",    CustomFieldType.FreeText),
                CustomField("ShipTo",                        "Example Street 1, NY, New York, USA",CustomFieldType.PickList,  baseId = "1"),
                CustomField("NeedBy",                        needBy,                               CustomFieldType.Date),
                CustomField("Description.SupplierPartNumber",    "ABC_12345678",                       CustomFieldType.FreeText),
                CustomField("Description.SupplierPartAuxiliaryID", "XYZ_8765432",                     CustomFieldType.FreeText),
                CustomField("Description.CommonCommodityCode", "Cement - 12345678",                  CustomFieldType.FreeText),
                CustomField("Description.UnitOfMeasure",     "Kilogram",                           CustomFieldType.PickList),
                CustomField("Supplier",                      "Construction ABCXYZ Ltd.",           CustomFieldType.PickList),
                CustomField("Description",                   this.description,                     CustomFieldType.FreeText),
                CustomField("Description.Price",             this.price.toString(),                CustomFieldType.Money,     currencySymbol = this.currencySymbol),
                CustomField("Quantity",                      this.quantity.toString(),             CustomFieldType.FreeText)
            ),
            accountingFields = demoAccountingFields()
        )
    }

    /** The demo start renews the dates of the bundled line items with this. */
    fun updateProductDates(product: ProductLineItem, needByDate: Long): ProductLineItem =
        product.withLineFields(needByDate)

    /**
     * Recalculates [RequisitionItem.pricing] by summing all line items.
     */
    private fun recalculatePricing(item: RequisitionItem) {
        // Each sum starts at zero, so a requisition with no lines gets all-zero pricing.
        var totalSubtotal    = BigDecimal.ZERO
        var totalTax         = BigDecimal.ZERO
        var totalGrossAmount = BigDecimal.ZERO
        item.productSet.forEach {
            // Each amount is multiplied by the quantity; for example, subtotal 10, taxes 1, price
            // 11 and quantity 3 add 30, 3 and 33.
            totalSubtotal    += it.subtotal    * BigDecimal.valueOf(it.quantity.toLong())
            totalTax         += it.taxes       * BigDecimal.valueOf(it.quantity.toLong())
            totalGrossAmount += it.price       * BigDecimal.valueOf(it.quantity.toLong())
        }
        // The symbol is always "$" whatever currencies the lines carry, and amounts are added as
        // they stand.
        item.pricing = Pricing(totalSubtotal, totalTax, totalGrossAmount, "$", true)
    }

    // ── Requisition creation ──────────────────────────────────────────────────

    override suspend fun loadLineItems(productId: String, quantity: Int): Result<String> = runCatching {
        // Products are loaded again on each call, so lookups see the current asset data.
        val products = assetLoader.loadProducts()
        // An unknown productId leaves source null; a draft with an empty name and no lines is
        // still stored, and its ID is returned.
        val source   = products.firstOrNull { it.productID == productId }
        val req      = createDraftRequisition(
            name = source?.title.orEmpty(),
            user = demoUser.value
        )
        // Starts from the draft's empty list, so the main product gets row 1.
        val productSet = req.productSet.toMutableList()
        if (source != null) {
            // Uses the first image URL as the thumbnail in the list; an empty imageUrls list
            // throws here, and nothing is stored.
            req.imageUrl = source.imageUrls[0]
            // The requested quantity applies only to this main line.
            productSet.add(
                source.toProductLineItem()
                    .copy(rowNumber = productSet.size + 1, quantity = quantity)
                    .withLineFields()
            )
            // Append mandatory product line items automatically
            if (source.mandatoryProducts.isNotEmpty()) {
                // Each mandatory product becomes another line, numbered from the list size before
                // the add, so two mandatories get rows 2 and 3 and keep their own quantity. A
                // missing mandatory ID fails the whole call before the draft is added.
                source.mandatoryProducts.forEach { mp ->
                    val mandatorySrc = products.firstOrNull { it.productID == mp.id }
                        ?: throw IllegalArgumentException("Mandatory product not found")
                    productSet.add(
                        mandatorySrc.toProductLineItem()
                            .copy(rowNumber = productSet.size + 1)
                            .withLineFields()
                    )
                }
            }
        }
        // The list is assigned before pricing because recalculatePricing reads productSet.
        req.productSet = productSet
        recalculatePricing(req)
        req.pricing = req.pricing
        // Appended last, so removeLineItem still returns an older composing entry if one sits
        // earlier in the list.
        requisitions.add(req)
        req.requisitionID
    }

    // ── Approvals ────────────────────────────────────────────────────────────

    /**
     * Looks up a processed requisition from [toApproveRequisitions].
     *
     * Throws [IllegalArgumentException] if not found.
     */
    private fun findProcessedRequisition(id: String): RequisitionItem =
        toApproveRequisitions.firstOrNull { it.requisitionID == id }
            ?: throw IllegalArgumentException("Requisition not found")

    /** Marks the processed requisition as DENIED. */
    override suspend fun loadApprovals(requisitionId: String, comment: String): Result<Unit> = runCatching {
        // Fails with IllegalArgumentException, through runCatching, when the ID is not in
        // toApproveRequisitions.
        findProcessedRequisition(requisitionId).let { denied ->
            toApproveRequisitions.remove(denied)
            // The DENIED copy is appended, so the entry moves to the end of the list; comment is
            // not stored.
            toApproveRequisitions.add(denied.copy(status = RequisitionStatus.DENIED))
        }
    }

    /** Marks the processed requisition as APPROVED. */
    override suspend fun updateLineItem(requisitionId: String, comment: String?): Result<Unit> = runCatching {
        findProcessedRequisition(requisitionId).let { approved ->
            toApproveRequisitions.remove(approved)
            // The APPROVED copy is appended at the end; getRequisition then shows the Ordering
            // nodes for it.
            toApproveRequisitions.add(approved.copy(status = RequisitionStatus.APPROVED))
        }
    }

    // ── Cart / Requisition ────────────────────────────────────────────────────

    /**
     * Returns the first composing requisition as [CartLoaded], or [CartEmpty] if there is none.
     */
    override suspend fun removeLineItem(version: Int): Result<CartState> {
        // Takes the first COMPOSING entry in list order, which is the one left unedited longest
        // because edits append entries again; submitted entries stay in the list but are skipped.
        val item = requisitions
            .firstOrNull { it.status == RequisitionStatus.COMPOSING }
            ?: return Result.success(CartEmpty)
        // Always a success; an empty list, or one holding only non-composing entries, gives
        // CartEmpty.
        return Result.success(CartLoaded(item))
    }

    /**
     * Returns one page of composing requisitions as list items.
     */
    override suspend fun loadPage(pageNumber: Int, totalCount: Int): Result<AddressListResult<RequisitionListItem>> =
        runCatching {
            // totalCount works as the page size, and pages start at 1, so page 2 with size 10
            // starts at index 10.
            val offset = (pageNumber - 1) * totalCount
            val start = offset
            // end is clipped to the list size, so 15 entries give indices 10 to 14 for page 2. A
            // start past the end, or a page number below 1, makes subList throw and the call fail.
            val end   = minOf(offset + totalCount, requisitions.size)
            // Sorts a copy newest first by timeUpdated. These are epoch-millisecond strings
            // compared as text, which matches numeric order while they have the same number of
            // digits. Entries of every status are listed.
            val slice = requisitions.sortedByDescending { it.timeUpdated }.subList(start, end)
            val listItems = slice.map {
                RequisitionListItem(it.requisitionID, it.name, it.status, it.createDate, it.timeUpdated, it.imageUrl)
            }
            // The total is the size of the whole list, not of the page.
            AddressListResult(listItems, pageNumber, requisitions.size, true)
        }

    override suspend fun updateNonCatalogItem(requisitionId: String, item: NonCatalogItem): Result<Unit> =
        runCatching {
            // Fails before the list is touched when the ID is not in requisitions.
            val target = findComposingRequisition(requisitionId)
            // Removed here and appended after the change, so in list order the entry counts as the
            // most recently edited.
            requisitions.remove(target)
            val updateProducts = target.productSet.toMutableList()
            // Converts the item through ProductItem, marked isNonCatalog, before it becomes a
            // line.
            val newLi = nonCatalogToProduct(item).toProductLineItem()
            // The row number is one above the highest existing row number. getLineItem does not
            // renumber rows, so this avoids repeating a row number still in use.
            updateProducts.add(newLi.copy(rowNumber = updateProducts.nextRowNumber(), baseId = randomId()).withLineFields())
            // withLineFields is applied only to the new line. Values set earlier through
            // addLineItem, including accounting fields, are kept.
            target.productSet = updateProducts
            recalculatePricing(target)
            target.pricing = target.pricing
            requisitions.add(target)
        }

    /**
     * Always creates a new draft named after the item's shortName, even when other composing
     * requisitions exist.
     */
    override suspend fun addNonCatalogItem(item: NonCatalogItem): Result<String> = runCatching {
        val target = createDraftRequisition(
            name = item.shortName,
            user = demoUser.value
        )
        val updateProducts = target.productSet.toMutableList()
        val newLi = nonCatalogToProduct(item).toProductLineItem()
        // The line takes the item's quantity and row 1, since the draft starts empty.
        updateProducts.add(
            newLi.copy(quantity = item.quantity, rowNumber = 1, baseId = randomId()).withLineFields()
        )
        target.productSet = updateProducts
        recalculatePricing(target)
        target.pricing = target.pricing
        // Appended last; the ID returned below is what later updateNonCatalogItem and addLineItem
        // calls pass in.
        this.requisitions.add(target)
        target.requisitionID
    }

    /**
     * Looks up the composing requisition with a null ID.
     */
    override suspend fun loadCurrencies(): Result<RequisitionItem> =
        runCatching { findComposingRequisition(requisitionId = null) }

    /**
     * Looks up a composing requisition by [requisitionId].
     *
     * Throws [IllegalArgumentException] if not found.
     */
    private fun findComposingRequisition(requisitionId: String?): RequisitionItem =
        requisitions.firstOrNull { it.requisitionID == requisitionId }
            ?: throw IllegalArgumentException("Requisition not found")

    // ── Line items ────────────────────────────────────────────────────────────

    override suspend fun addLineItem(
        requisitionId: String,
        rowNumber: Int,
        liFields: ProductLineItemDraft,
        headerFields: Set<String>,
        qty: Set<String>,
        selectedFields: Set<String>
    ): Result<Unit> = runCatching {
        // Matches any entry in requisitions by ID, whatever its status; on failure the list is
        // left unchanged.
        val target = findComposingRequisition(requisitionId)
        // Remove the requisition from the list; re-add after mutation
        requisitions.remove(target)
        // Only the line whose baseId equals the draft's is edited; with no match, the requisition
        // is appended again unchanged.
        target.productSet.firstOrNull { it.baseId == liFields.baseId }?.let { li ->
            // Apply new field values to line-item fields
            li.lineItemFields = li.lineItemFields.map { f ->
                val newVal = when (f.key) {
                    "DeliverTo"                        -> liFields.deliverTo
                    "ShipTo"                           -> liFields.shipTo
                    "NeedBy"                           -> liFields.needBy ?: ""
                    "Description"                      -> liFields.description
                    "Description.SupplierPartNumber"   -> liFields.supplierPartId
                    "Description.SupplierPartAuxiliaryID" -> liFields.supplierPartAuxId
                    else -> f.value
                }
                // Keys not listed above, such as Quantity or Description.Price, keep their value,
                // so quantity and price are not changed here.
                f.copy(value = newVal)
            }
            // Pair each accounting field with the selected picker id, if any
            val fieldsWithSelection = li.accountingFields.map { f ->
                val pairValue = liFields.accountingFieldPairs
                    .firstOrNull { it.name == f.key }
                    ?.value
                    ?.takeIf { it.isNotBlank() }
                // A missing or blank selection gives null, so in the next step that field keeps
                // its value.
                f to pairValue
            }
            // Resolve the picker id to its display value, falling back to the current value
            li.accountingFields = fieldsWithSelection.map { (f, pairValue) ->
                val displayValue = if (pairValue != null) {
                    // A selected id is looked up among the picker values for the field key. A pair
                    // named AccountType with id "2" stores the text of the AccountType entry with
                    // id "2" if there is one; an unknown id or key keeps the current value.
                    RequisitionFieldConstants.pickerMap[f.key]?.firstOrNull { p -> p.id == pairValue }?.value
                        ?: f.value
                } else {
                    f.value
                }
                f.copy(value = displayValue)
            }
        }
        // The entry is appended again whether or not a line matched, so it moves to the end either
        // way.
        requisitions.add(target)
    }

    // ── Mock stubs ────────────────────────────────────────────────────────────

    override suspend fun saveDraft(draft: RequisitionDraft, fields: Set<String>): Result<Unit> = Result.success(Unit)

    /**
     * Always an empty success; no stored data is read.
     */
    override suspend fun loadRequisitions(): Result<AddressListResult<CustomFieldPickerValue>> =
        Result.success(AddressListResult(emptyList(), 0, 0, false))

    /**
     * Clears all line items and pricing of the composing requisition and returns a copy of it.
     */
    override suspend fun deleteDraft(requisitionId: String): Result<RequisitionItem> = runCatching {
        // Edits the stored entry in place without moving it, so it keeps its position in the list.
        val target = findComposingRequisition(requisitionId)
        target.productSet = emptyList()
        target.pricing = Pricing(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "$", true)
        // Returns a separate RequisitionItem object; the stored requisition stays in the list with
        // no lines.
        target.copy()
    }

    override suspend fun loadDrafts(): Result<AddressListResult<CustomFieldPickerValue>> =
        Result.success(AddressListResult(emptyList(), 0, 0, false))

    override suspend fun refreshRequisitions(): Result<Unit> = Result.success(Unit)

    override suspend fun loadCategories(): Result<AddressListResult<CustomFieldPickerValue>> =
        Result.success(AddressListResult(emptyList(), 0, 0, false))

    /**
     * Removes the first line item with the given row number from [requisitionId].
     *
     * Throws [IllegalArgumentException] if the requisition is not found.
     */
    override suspend fun getLineItem(requisitionId: String, lineItemId: Int): Result<Unit> = runCatching {
        // An unknown requisition ID fails, but a row number with no matching line is not an error.
        val target = findComposingRequisition(requisitionId)
        requisitions.remove(target)
        // Matches on rowNumber, not baseId; with no match this is null, and the remove below
        // removes nothing.
        val lineItemToRemove = target.productSet.firstOrNull { it.rowNumber == lineItemId }
        val remainingProducts = target.productSet.toMutableList()
        // The other lines keep their row numbers, so gaps remain: removing row 2 from rows 1, 2
        // and 3 leaves 1 and 3, and nextRowNumber later continues at 4.
        remainingProducts.remove(lineItemToRemove)
        target.productSet = remainingProducts
        // Pricing is recomputed even when nothing was removed, and the entry still moves to the
        // end.
        recalculatePricing(target)
        target.pricing = target.pricing
        requisitions.add(target)
    }

    override suspend fun deleteRequisition(requisitionId: String): Result<Unit> = runCatching {
        // Searches only requisitions, so an ID held only in toApproveRequisitions gives a failure.
        val target = findComposingRequisition(requisitionId)
        requisitions.remove(target)
    }

    override suspend fun copyRequisition(
        copyFromId: String,
        fieldName: String,
        pagination: Pagination
    ): Result<AddressListResult<CustomFieldPickerValue>> = runCatching {
        // Only MobileShipTo returns addresses; any other field name gives an empty page.
        val items = if (fieldName == "MobileShipTo") {
            RequisitionFieldConstants.addressValues
        } else emptyList()
        // The last argument is true when fewer items came back than the page size, such as 3 items
        // with pageSize 20; the total counts only the returned items.
        AddressListResult(
            items,
            pagination.page,
            items.size,
            items.size < pagination.pageSize
        )
    }

    override suspend fun withdrawRequisition(requisitionId: String): Result<Unit> = runCatching {
        // Re-adds the requisition with COMPOSING status.
        val req         = findComposingRequisition(requisitionId = requisitionId)
        // The stored entry is replaced by a COMPOSING copy appended at the end; an entry that is
        // already composing simply moves to the end.
        val withdrawn   = req.copy(status = RequisitionStatus.COMPOSING)
        requisitions.remove(req)
        requisitions.add(withdrawn)
    }

    override suspend fun loadAllRequisitions(pagination: Pagination): Result<AddressListResult<RequisitionItem>> = runCatching {
        // submitRequisition changes the status in place inside requisitions, so only entries
        // already held in toApproveRequisitions can be listed here. Pagination is not read.
        val submitted = toApproveRequisitions.filter { it.status == RequisitionStatus.SUBMITTED }
        // The page number is fixed at 0, and the total is the filtered count.
        AddressListResult(submitted, 0, submitted.size, true)
    }

    override suspend fun loadDefaults(): Result<RequisitionFieldsMetadata> = runCatching {
        // Reads the bundled field_metadata.json through the loader's context on each call; a
        // missing asset, or JSON that does not fit RequisitionFieldsMetadata, fails through
        // runCatching.
        val jsonString = AppDataSource.readAssetText(assetLoader.context, "field_metadata.json")
        assetLoader.json.decodeFromString(RequisitionFieldsMetadata.serializer(), jsonString)
    }

    override suspend fun editRequisition(
        requisitionId: String,
        fieldName: String,
        pagination: Pagination,
        lineItemId: Int,
        lineItemType: String
    ): Result<AddressListResult<CustomFieldPickerValue>> = runCatching {
        // Branches are tried in order, so ShipTo and the three fixed fields below take precedence
        // even if pickerMap also holds those keys.
        val items = when {
            fieldName == "ShipTo" -> RequisitionFieldConstants.addressValues
            // Builds three fixed values from the field name; for example, Supplier gives ids 1 to
            // 3 with values "01 Supplier", "02 Supplier" and "03 Supplier".
            fieldName == "Description.UnitOfMeasure" ->
                (1..3).map { CustomFieldPickerValue(id = it.toString(), value = "0$it $fieldName") }
            fieldName == "Description.CommonCommodityCode" ->
                (1..3).map { CustomFieldPickerValue(id = it.toString(), value = "0$it $fieldName") }
            fieldName == "Supplier" ->
                (1..3).map { CustomFieldPickerValue(id = it.toString(), value = "0$it $fieldName") }
            // Other keys found in pickerMap return its entries as CustomFieldPickerValue; unknown
            // keys give an empty list.
            fieldName in RequisitionFieldConstants.pickerMap.keys ->
                (RequisitionFieldConstants.pickerMap[fieldName] ?: emptyList()).map { pv ->
                    CustomFieldPickerValue(id = pv.id, value = pv.value)
                }
            else -> emptyList()
        }
        // Uses the same paging rule as copyRequisition: the total is the returned count, and the
        // flag is true when that count is below pageSize.
        AddressListResult(
            items,
            pagination.page,
            items.size,
            items.size < pagination.pageSize
        )
    }

    override suspend fun createRequisition(
        requisitionId: String,
        fieldName: String,
        pagination: Pagination,
        lineItemType: String,
        lineItemId: Int,
        valueField: String,
        keyField: String
    ): Result<AddressListResult<CustomFieldPickerValue>> = runCatching {
        // Starts from all picker values of the field, or none for an unknown field. Each filter
        // below narrows the list; a keyField that matches no scope id leaves every value.
        var items = RequisitionFieldConstants.pickerMap[fieldName] ?: emptyList()
        // keyField values are the scope ids from getApprovalHistory; the id scope compares the
        // picker id, ignoring case.
        if (keyField == RequisitionFieldConstants.idField.id)
            items = items.filter { it.id.equals(valueField, true) }
        // AccountAssignment is searched through the description scope and other fields through the
        // name scope, both comparing the display value ignoring case; this follows the split in
        // getApprovalHistory.
        if (fieldName == "AccountAssignment" && keyField == RequisitionFieldConstants.descriptionField.id)
            items = items.filter { it.value.equals(valueField, true) }
        if (fieldName != "AccountAssignment" && keyField == RequisitionFieldConstants.nameField.id)
            items = items.filter { it.value.equals(valueField, true) }
        val pickerItems = items.map { CustomFieldPickerValue(id = it.id, value = it.value) }
        AddressListResult(pickerItems, 1, pickerItems.size, true)
    }

    override suspend fun setRequisitionType(
        requisitionId: String,
        requisitionType: RequisitionType
    ): Result<RequisitionItem> = when (requisitionType) {
        // The buyer view reads requisitions; an unknown ID gives a default RequisitionItem instead
        // of a failure.
        RequisitionType.BUYER -> runCatching {
            (requisitions.firstOrNull { it.requisitionID == requisitionId }
                ?: RequisitionItem()).copy()
        }
        // The approver view reads toApproveRequisitions; an unknown ID gives a default item with
        // APPROVED status.
        RequisitionType.APPROVER -> runCatching {
            (toApproveRequisitions.firstOrNull { it.requisitionID == requisitionId }
                ?: RequisitionItem(status = RequisitionStatus.APPROVED)).copy()
        }
    }

    override suspend fun searchItems(
        quantity: Int,
        itemId: String,
        requisitionId: String
    ): Result<Unit> = runCatching {
        // Products are loaded again, and an unknown itemId fails before the list of requisitions
        // is touched.
        val products = assetLoader.loadProducts()
        val overviewItem = products.firstOrNull { it.productID == itemId }
        if (overviewItem != null) {
            val target = findComposingRequisition(requisitionId)
            requisitions.remove(target)
            val productSet = target.productSet.toMutableList()
            val newLi = overviewItem.toProductLineItem()
            // The row number continues after the highest one in use, so rows 1 and 3 give 4, and
            // the new line gets a fresh random baseId for later edits.
            productSet.add(
                newLi.copy(quantity = quantity, rowNumber = productSet.nextRowNumber(), baseId = randomId())
            )
            // Auto-append mandatory product dependencies
            if (overviewItem.mandatoryProducts.isNotEmpty()) {
                overviewItem.mandatoryProducts.forEach { mp ->
                    val mandatorySrc = products.firstOrNull { it.productID == mp.id }
                        ?: throw IllegalArgumentException("Mandatory product not found")
                    // Each mandatory line is numbered after the line added before it, for example
                    // 5 after 4.
                    productSet.add(mandatorySrc.toProductLineItem().copy(rowNumber = productSet.nextRowNumber()))
                }
            }
            // Only the new lines are built with default line and accounting fields; existing lines
            // keep theirs. Mandatory lines keep their own quantity and baseId, and their attachments
            // are not cleared.
            target.productSet = productSet.mapIndexed { i, li -> if (i < target.productSet.size) li else li.withLineFields() }
            // The mapping above compares against the old size, because target.productSet still
            // holds the old list while it runs: with 2 existing lines, indices 2 and 3 get the
            // default fields.
            recalculatePricing(target)
            target.pricing = target.pricing
            requisitions.add(target)
        } else {
            throw IllegalArgumentException("Product not found")
        }
    }

    override suspend fun submitRequisition(fields: RequisitionDraft): Result<String> = runCatching {
        // uniqueName serves as the requisition ID and may match any entry in requisitions.
        val target = findComposingRequisition(fields.uniqueName)
        // The stored version becomes one more than the draft's, so 3 becomes 4.
        target.version = fields.version + 1
        // The status changes in place, and the entry keeps its position in requisitions, so
        // removeLineItem skips it and getRequisition shows the submitted flow.
        target.status  = RequisitionStatus.SUBMITTED
        target.name    = fields.name
        // Rebuilds all header fields from the draft's date and deliverTo; a null date gives an
        // empty NeedBy.
        applyHeaderFields(target, fields.needByDate, fields.deliverTo)
        target.requisitionID
    }

    /**
     * Builds the approval flow for a requisition found in [requisitions], or else in
     * [toApproveRequisitions]. Returns a failure if it is in neither.
     */
    override suspend fun getRequisition(
        requisitionId: String
    ): Result<ApprovalFlow> {
        // requisitions is searched first, so an ID held in both lists is treated as not processed.
        val (status, isProcessed) = try {
            findComposingRequisition(requisitionId).status to false
        } catch (e: IllegalArgumentException) {
            try {
                findProcessedRequisition(requisitionId).status to true
            } catch (notFound: IllegalArgumentException) {
                // Only the second miss returns a failure; the first is caught and the search moves
                // on to the processed list.
                return Result.failure(notFound)
            }
        }

        // Processed entries show the demo user's full name, and all others a fixed reviewer name.
        val resolvedBy = if (isProcessed) demoUser.value.let { "${it.firstName} ${it.lastName}" } else "Sam Reviewer"
        val nodes = when (status) {
            // SUBMITTED shows a completed request, an in-progress node and a pending approval.
            RequisitionStatus.SUBMITTED -> listOf(
                ApprovalNodeDto("Request", "Complete"),
                ApprovalNodeDto("demo_node", "In Progress", resolvedBy, resolvedBy),
                ApprovalNodeDto("Approved", "Pending", approvalNodeName = "Approved")
            )
            // APPROVED and ORDERED share the same two completed nodes.
            RequisitionStatus.APPROVED, RequisitionStatus.ORDERED -> listOf(
                ApprovalNodeDto(nodeStatus = "Complete", approvedBy = "Sam Reviewer"),
                ApprovalNodeDto("Ordering", "Complete")
            )
            RequisitionStatus.DENIED -> listOf(
                ApprovalNodeDto(nodeStatus = "Denied"),
                ApprovalNodeDto(nodeStatus = "Complete")
            )
            else -> emptyList()
        }
        // Other statuses, such as COMPOSING, give a flow with no nodes; the second argument is
        // always false.
        return Result.success(ApprovalFlow(nodes, false))
    }

    /** Returns the search scopes available for the given field. */
    override suspend fun getApprovalHistory(
        lineItemId: String,
        requisitionId: String
    ): Result<List<SearchScope>> = runCatching {
        // The id scope always comes first; createRequisition filters by picker id when it receives
        // this scope's id.
        val first  = RequisitionFieldConstants.idField
        // lineItemId is compared as a field key: AccountAssignment gets the description scope, and
        // every other value gets the name scope.
        val second = if (lineItemId == "AccountAssignment") RequisitionFieldConstants.descriptionField
                     else RequisitionFieldConstants.nameField
        listOf(first, second)
    }

    /**
     * Sets the version of the requisition and the quantity of the line item with [baseId].
     */
    override suspend fun searchLineItems(
        requisitionId: String,
        version: Int,
        baseId: String,
        quantity: Int
    ): Result<RequisitionItem> = runCatching {
        // The entry stays in place in requisitions; version is set to the given value, not
        // increased as in submitRequisition.
        val target = findComposingRequisition(requisitionId)
        target.version = version
        // Each line is replaced by a copy first, so the in-place changes below land on new line
        // objects and not on those held by the earlier productSet list.
        target.productSet = target.productSet.map { it.copy() }
        // Use the target line item's existing fields as a template; update the quantity
        val templateFields = target.productSet.firstOrNull { it.baseId == baseId }
            ?.lineItemFields ?: emptyList()

        // If no line matches baseId, neither change happens, and only pricing is recomputed.
        target.productSet.firstOrNull { it.baseId == baseId }?.let { li ->
            li.quantity = quantity
        }
        // Rewrites the Quantity field from the new number, so 5 gives "5", and keeps every other
        // field as it was.
        target.productSet.firstOrNull { it.baseId == baseId }?.let { li ->
            li.lineItemFields = templateFields.map { f ->
                if (f.key == "Quantity") f.copy(value = quantity.toString()) else f
            }
        }
        // Pricing follows the new quantity; for example, price 11 and quantity 5 add 55 to the
        // gross amount.
        recalculatePricing(target)
        target.pricing = target.pricing
        // Returns the stored instance itself, not a copy as deleteDraft does.
        target
    }
}
