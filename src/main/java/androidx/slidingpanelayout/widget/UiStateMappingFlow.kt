/*
 * Maps each state the store emits to one UI state. Collecting this flow collects [states] and
 * emits one mapped value per incoming value, in the same order. The kind picks one of three
 * private mappers; each casts the value to its store state and builds the screen's rows with
 * buildList. Shared helpers drop blank rows, cut collapsed sections to their first rows and pick a
 * tag colour for a status. The class keeps no state between values, so every emission is rebuilt
 * from the state alone, and an unknown kind throws on the first value collected, not when the flow
 * is built.
 */
package androidx.slidingpanelayout.widget

import app.address.AddressDto
import app.comments.CommentDto
import app.requisition.RequisitionDetailsState
import app.requisition.dto.RequisitionDetailsDto
import app.requisition.dto.RequisitionItemDto
import app.state.EmptyState
import app.state.LineItemData
import app.ui.model.CommentListItem
import app.ui.model.HeaderListItem
import app.ui.model.LineItemListItem
import app.ui.model.ListItem
import app.ui.model.OrderSummaryItem
import app.ui.model.SectionHeaderListItem
import com.google.android.gms.internal.mlkit_vision_barcode.CommentUiModels
import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.sarm.presentation.common.ObjectHeaderData
import com.sap.ariba.ibx.sarm.presentation.common.PlainTextResource
import com.sap.ariba.ibx.sarm.presentation.common.PluralWithOneParam
import com.sap.ariba.ibx.sarm.presentation.common.ResourceText
import com.sap.ariba.ibx.sarm.presentation.common.TagData
import com.sap.ariba.ibx.sarm.presentation.common.TextWithOneParamResource
import com.sap.ariba.ibx.sarm.presentation.data.RequestedItemStatus
import com.sap.ariba.ibx.sarm.presentation.data.TagColor
import com.sap.ariba.ibx.sarm.presentation.data.toRequestedItemStatus
import com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.RequisitionDetailsContent
import com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.RequisitionDetailsUiState
import costcenter.CostCenter
import model.CommentLoadingListItem
import model.DividerListItem
import model.KeyValueListItem
import model.NoCommentListItem
import model.ShowMoreListItem
import app.state.ContentState
import app.state.ErrorState
import app.state.IdleState
import app.state.ItemsState
import app.state.LoadingState
import app.state.NetworkOperation
import app.state.NoChangeState
import com.google.android.gms.internal.mlkit_vision_barcode.UiContent
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.CountErrorUiModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.CounterUiModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsContent
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsUiModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsUiState
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.RequestType
import errors.ErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import requests.MyRequestsState
import app.state3.LineItemDetailsState
import com.sap.ariba.ibx.sarm.data.dto.requesteditem.ItemType
import com.sap.ariba.ibx.sarm.presentation.model.Section
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.CommonCellModel
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.HorizontalLineItemDetails
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.LineItemComments
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.LineItemDescription
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.LineItemDetailsContent
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.LineItemDetailsUiState
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.LineItemRow
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.LineItems
import lineitem.LineItem

/**
 * A view model's mapping of its store's state flow [states] into UI states; [kind] selects the screen and
 * [viewModel] is the view model. Case 3 maps a line item's details, case 5 the my-requests counts, case 6
 * a requisition's details.
 */
class UiStateMappingFlow(@JvmField val kind: Int, @JvmField val states: Flow<*>, @JvmField val viewModel: Any) : Flow<Any?> {

    /**
     * Each collector starts its own collection of [states], and mapping and emitting run in that
     * collector's coroutine, one value at a time.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The cast inside each case is only checked when a value arrives. A state of a different
        // type than the kind expects throws ClassCastException and ends the collection.
        states.collect { value ->
            when (kind) {
                // Case 3 wraps its content directly. Cases 5 and 6 get a UiContent, which is
                // NoChangeState while a load is running.
                3 -> collector.emit(LineItemDetailsUiState(lineItemDetailsContent(value as LineItemDetailsState)))
                5 -> collector.emit(MyRequestsUiState(myRequestsContent(value as MyRequestsState)))
                6 -> collector.emit(RequisitionDetailsUiState(requisitionDetailsContent(value as RequisitionDetailsState)))
                else -> throw IllegalArgumentException("No state mapping $kind")
            }
        }
    }

    /**
     * While either count loads the screen shows its spinner. A count being fetched again (idle)
     * shows the idle content; both failing shows the error; otherwise one row per count, requested
     * items first, an error row for a count that failed. The banner names the requested items'
     * failure before the requisitions'.
     */
    private fun myRequestsContent(state: MyRequestsState): UiContent {
        val requestedItems = state.myRequestedItemsCount
        val requisitions = state.requisitionsCount
        // The checks run in this order, so loading beats idle and idle beats error. One count
        // loading and the other failed returns NoChangeState; one idle and the other failed shows
        // IdleState content, still with the failed count's banner.
        if (requestedItems == LoadingState || requisitions == LoadingState) return NoChangeState
        val content = if (requestedItems == IdleState || requisitions == IdleState) {
            IdleState
        } else if (requestedItems is ErrorState && requisitions is ErrorState) {
            // When both fail, the error content carries the requested items' errors, and the
            // banner below picks the requested items' message.
            ErrorState(requestedItems.errors)
        } else {
            // Example: requested items loaded as an ItemsState holding 3, with requisitions
            // failed, gives a counter of 3 for ORDER_REQUESTED_ITEMS, an error row for
            // CREATE_REQUISITION and the requisitions banner. A loaded count whose items are not a
            // Number counts 0.
            ItemsState(listOf(counter(RequestType.ORDER_REQUESTED_ITEMS, requestedItems), counter(RequestType.CREATE_REQUISITION, requisitions)))
        }
        val banner = when {
            requestedItems is ErrorState -> ErrorMessage(R.string.error_loading_requested_items)
            requisitions is ErrorState -> ErrorMessage(R.string.error_loading_requisitions)
            else -> null
        }
        // Every path except a running load wraps the content and the banner together, so the
        // banner can show beside idle, error or item content.
        return ContentState(MyRequestsContent(content, banner))
    }

    /** Only a loaded count gives a number; any other state that is no error counts 0. */
    private fun counter(type: RequestType, count: NetworkOperation): MyRequestsUiModel =
        if (count is ErrorState) CountErrorUiModel(type)
        else CounterUiModel(type, ((count as? ItemsState<*>)?.items as? Number)?.toInt() ?: 0)

    /**
     * Without loaded details a running load shows the spinner; otherwise the operation shows over
     * the details (a refresh or a failure keeps them visible).
     */
    private fun requisitionDetailsContent(state: RequisitionDetailsState): UiContent {
        val operation = state.networkOperation
        val data = state.requisitionDetails
        // Details count as loaded only when wrapped in LineItemData. With no details, a running
        // load keeps the current screen (NoChangeState), while an idle or error operation shows
        // empty content carrying that operation.
        if (data !is LineItemData<*>) {
            return if (operation == LoadingState) NoChangeState else ContentState(RequisitionDetailsContent(EmptyState, operation))
        }
        // The payload must be a RequisitionDetailsDto; any other type throws ClassCastException
        // here.
        val details = data.data as RequisitionDetailsDto
        val header = details.requisitionHeader
        // Row order: the header; delivery with ship-to and bill-to; a divider; the order summary;
        // a divider; the item count heading and one row per line item; a divider; then the
        // comments heading and its rows.
        val items = buildList<ListItem> {
            add(
                HeaderListItem(
                    ObjectHeaderData(
                        title = header.title,
                        subtitle = header.purchaseRequisitionId,
                        thumbnailImage = header.thumbnailImage,
                        tags = listOf(TagData(header.statusText, statusColor(header.status))),
                        description = TextWithOneParamResource(R.string.requisition_details_total, header.totalAmount.formatted()),
                    )
                )
            )
            add(SectionHeaderListItem(ResourceText(R.string.requisition_details_delivery)))
            // Only exactly one address or cost center is written out; any other number shows the
            // count, so an empty list shows "0".
            val shipping = details.shippingAddress
            add(
                KeyValueListItem(
                    ResourceText(R.string.requisition_details_ship_to),
                    (shipping.singleOrNull() as AddressDto?)?.let {
                        val address = it.fullAddress
                        // The addressee takes its own line, and the four address lines follow,
                        // joined by ", " as they are. For example, "Ann" with "1 Main St", "Floor
                        // 2", "Springfield" and "12345" reads "Ann\n1 Main St, Floor 2,
                        // Springfield, 12345".
                        PlainTextResource(it.addressee + "\n" + address.line0 + ", " + address.line1 + ", " + address.line2 + ", " + address.line3)
                    } ?: TextWithOneParamResource(R.string.requisition_details_multiple, shipping.size.toString())
                )
            )
            val billing = details.billingDetails
            // A single cost center reads as its text with its id in brackets, for example
            // "Marketing (1000)". None or several show the count through
            // requisition_details_multiple.
            add(
                KeyValueListItem(
                    ResourceText(R.string.requisition_details_bill_to),
                    (billing.singleOrNull() as CostCenter?)?.let { PlainTextResource("${it.text} (${it.id})") }
                        ?: TextWithOneParamResource(R.string.requisition_details_multiple, billing.size.toString())
                )
            )
            add(DividerListItem)
            add(SectionHeaderListItem(ResourceText(R.string.requisition_details_order_summary)))
            // The five header amounts are passed to the summary row as the header holds them,
            // without formatted().
            add(OrderSummaryItem(header.subTotalAmount, header.discountAmount, header.chargesAmount, header.taxesAmount, header.totalAmount))
            add(DividerListItem)
            // The heading's number and its plural quantity both come from header.numberOfItems,
            // not from the size of lineItems.
            add(SectionHeaderListItem(PluralWithOneParam(R.plurals.requisition_items_count, header.numberOfItems, header.numberOfItems)))
            addAll(details.lineItems.map {
                // Each line must be a RequisitionItemDto, or ClassCastException ends the mapping.
                // Its tag uses the same status colouring as the header.
                val item = it as RequisitionItemDto
                LineItemListItem(
                    lineItemId = item.lineItemGuid,
                    itemNumber = item.itemNumber,
                    thumbnailImage = item.thumbnailImage,
                    title = item.shortText,
                    itemType = item.itemType,
                    formattedPrice = item.totalAmount.formatted(),
                    statusText = item.statusText,
                    tagColor = statusColor(item.status),
                    quantity = item.quantity,
                    unitOfMeasureText = item.unitOfMeasureText,
                )
            })
            add(DividerListItem)
            val commentCount = details.commentCount
            add(SectionHeaderListItem(PluralWithOneParam(R.plurals.comments_count, commentCount, commentCount)))
            // commentCount comes from the details, not from the loaded comments. A count of 0
            // shows only the no-comment row, and details.comments is not read.
            if (commentCount == 0) {
                add(NoCommentListItem)
            } else {
                addAll(details.comments.map { CommentListItem(CommentUiModels.of(it as CommentDto)) })
                // Paging rows appear only past the first page of five and before the end: the
                // loading row while the next page is fetched (the pager is idle then), else the
                // show-more button.
                if (commentCount > 5 && !details.isCommentEndedReached) {
                    // Example: 12 comments with the end not reached shows CommentLoadingListItem
                    // while commentPaging is IdleState, and ShowMoreListItem otherwise. Five
                    // comments, or any count once the end is reached, adds no paging row.
                    add(if (state.commentPaging == IdleState) CommentLoadingListItem else ShowMoreListItem)
                }
            }
        }
        // Loaded details always give ContentState, even while the operation is still loading.
        return ContentState(RequisitionDetailsContent(LineItemData(items), operation))
    }

    /**
     * The line item's rows: its header, the item details (collapsed to their first rows until
     * opened), delivery, accounting, costs (collapsed likewise) and the first comments. Without
     * loaded details the screen shows the operation alone (a spinner or the error).
     */
    private fun lineItemDetailsContent(state: LineItemDetailsState): LineItemDetailsContent {
        val operation = state.networkOperation
        // A missing or non-LineItemData value, or a null payload, returns EmptyState with the
        // operation. A payload of any type other than LineItem throws ClassCastException.
        val lineItem = (state.lineItemData.lineItemDetails as? LineItemData<*>)?.data as LineItem?
            ?: return LineItemDetailsContent(EmptyState, operation)
        val info = lineItem.lineItemInfo
        val product = lineItem.productDetails
        val rows = buildList<Any> {
            add(
                CommonCellModel(
                    ObjectHeaderData(
                        title = info.description,
                        subtitle = info.requisitionNumber,
                        thumbnailImage = info.itemId,
                        tags = listOf(TagData(info.statusText, statusColor(info.statusIcon))),
                        description = TextWithOneParamResource(R.string.requisition_details_total, info.totalAmount.formatted()),
                    )
                )
            )
            add(LineItemDescription(ResourceText(R.string.item_details_section_item), product.description))
            // listOfNotNull always keeps the item type row and drops each blank field. For
            // example, a material with only a product group and a product number gives three rows,
            // which a collapsed section shows in full without a show-more button.
            val details = listOfNotNull(
                LineItemRow(ResourceText(R.string.sarm_line_item_type), ResourceText(if (product.itemType == ItemType.SERVICE) R.string.sarm_line_item_service else R.string.sarm_line_item_material)),
                row(R.string.sarm_line_item_product_group, product.productGroup),
                row(R.string.sarm_line_item_product_number, product.productNumber),
                row(R.string.sarm_line_item_valid_from, product.validFrom),
                row(R.string.sarm_line_item_preferred_supplier, product.preferredSupplier),
                row(R.string.sarm_line_item_supplier_catalog, product.supplierCatalog),
                row(R.string.sarm_line_item_catalog_number, product.supplierCatalogNumber),
                row(R.string.sarm_line_item_vendor, product.vendorId),
                row(R.string.sarm_line_item_supplier_part, product.supplierMaterialId),
                row(R.string.sarm_line_item_manufacturer_part, product.manufacturerPartId),
            )
            // The item details section has no title. section cuts it to COLLAPSED_ROWS only while
            // isItemDetailsClosed is set and more rows exist.
            add(section(null, details, Section.ITEM_DETAILS, state.lineItemData.isItemDetailsClosed))
            val requester = lineItem.requesterContact
            val address = requester.address
            add(
                LineItems(
                    ResourceText(R.string.requisition_details_delivery),
                    listOfNotNull(
                        row(R.string.sarm_line_item_requester, requester.name),
                        row(R.string.requisition_details_ship_to, listOf(address.line0, address.line1, address.line2, address.line3).filter { it.isNotBlank() }.joinToString(", ")),
                    )
                )
            )
            val account = lineItem.accountAssignment
            // Each account row needs its id. Cost center "Marketing" with id "1000" reads
            // "Marketing (1000)", a blank text reads just "1000", and a blank id leaves the row
            // out whatever its text.
            add(
                LineItems(
                    ResourceText(R.string.sarm_line_item_accounting),
                    listOfNotNull(
                        row(R.string.sarm_line_item_account_assignment, account.assignmentId),
                        account(R.string.sarm_line_item_cost_center, account.costCenterText, account.costCenter),
                        account(R.string.sarm_line_item_gl_account, account.gLAccountText, account.gLAccount),
                        account(R.string.sarm_line_item_cost_object, account.costObjectText, account.costObject),
                        account(R.string.sarm_line_item_fixed_asset, account.fixedAssetText, account.fixedAsset),
                        account(R.string.sarm_line_item_project, account.projectText, account.projectNumber),
                        account(R.string.sarm_line_item_network, account.networkText, account.networkNumber),
                    )
                )
            )
            // Unit price, unit of measure and total sit in one row between the accounting and
            // costs sections.
            add(HorizontalLineItemDetails(info.unitPrice.formatted(), info.unitOfMeasure, info.totalAmount.formatted()))
            val price = lineItem.priceBreakdown
            // Unlike the detail rows, the six cost rows are never dropped. A closed costs section
            // therefore always shows four of them (subtotal through approved discount) with its
            // show-more button.
            val costs = listOf(
                LineItemRow(ResourceText(R.string.sarm_line_item_subtotal), PlainTextResource(price.subTotal.formatted())),
                LineItemRow(ResourceText(R.string.sarm_line_item_gross_amount), PlainTextResource(price.grossAmount.formatted())),
                LineItemRow(ResourceText(R.string.sarm_line_item_discount), PlainTextResource(price.itemDiscountAmount.formatted())),
                LineItemRow(ResourceText(R.string.sarm_line_item_approved_discount), PlainTextResource(price.approvedDiscountTotal.formatted())),
                LineItemRow(ResourceText(R.string.sarm_line_item_deferred_discount), PlainTextResource(price.deferredDiscountAmountTotal.formatted())),
                LineItemRow(ResourceText(R.string.sarm_line_item_net_amount), PlainTextResource(price.netAmountTotal.formatted())),
            )
            add(section(ResourceText(R.string.sarm_line_item_costs), costs, Section.COSTS, state.lineItemData.isCostsClosed))
            // Each loaded comment must be a CommentDto. The heading's number is commentCount, read
            // separately from the loaded comments that make the rows.
            val comments = state.commentSection.comments.map { CommentUiModels.of(it as CommentDto) }
            val count = state.commentSection.commentCount
            add(
                LineItems(
                    PluralWithOneParam(R.plurals.comments_count, count, count),
                    comments.map { LineItemRow(PlainTextResource("${it.createdBy}, ${it.createdAt}"), PlainTextResource(it.comment)) },
                )
            )
            // The show-more button opens every loaded comment in the sheet.
            if (comments.isNotEmpty()) {
                // Entries are separated by a blank line, so two comments read "Ann,
                // t1\nHello\n\nBob, t2\nThanks". With no loaded comments, the sheet row is left
                // out.
                add(LineItemComments(comments.joinToString("\n\n") { "${it.createdBy}, ${it.createdAt}\n${it.comment}" }))
            }
        }
        // As with the requisition details, loaded data returns its rows together with the
        // operation, whatever that operation is.
        return LineItemDetailsContent(LineItemData(rows), operation)
    }

    /** A key with a plain value; a blank value leaves the row out. */
    private fun row(key: Int, value: String): LineItemRow? =
        if (value.isBlank()) null else LineItemRow(ResourceText(key), PlainTextResource(value))

    /** An account as its text and id; a blank id leaves the row out. */
    private fun account(key: Int, text: String, id: String): LineItemRow? =
        if (id.isBlank()) null else row(key, if (text.isBlank()) id else "$text ($id)")

    /** A collapsed section shows its first rows and its show-more button while it has more. */
    private fun section(title: ResourceText?, rows: List<LineItemRow>, section: Section, collapsed: Boolean): LineItems =
        if (collapsed && rows.size > COLLAPSED_ROWS) LineItems(title, rows.take(COLLAPSED_ROWS), section, hasMore = true)
        else LineItems(title, rows, section)

    /** A status without a colour is grey. */
    private fun statusColor(status: RequisitionStatus): TagColor =
        RequestedItemStatus.createStatusColorMap()[status.toRequestedItemStatus()] ?: TagColor.GREY

    /**
     * COLLAPSED_ROWS drives section. A closed section of 6 rows shows 4 with hasMore set, one of
     * exactly 4 rows shows all 4 with no show-more, and an open section shows every row.
     */
    private companion object {
        /** The rows a collapsed section of a line item shows. */
        const val COLLAPSED_ROWS = 4
    }
}
