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
import com.google.android.gms.internal.mlkit_vision_barcode.u6_2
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
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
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

/**
 * A view model's mapping of its store's state flow [b] into UI states; [a] selects the screen and
 * [c] is the view model. Case 5 maps the my-requests counts, case 6 a requisition's details.
 */
class a_2(@JvmField val a: Int, @JvmField val b: Flow<*>, @JvmField val c: Any) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        b.collect { value ->
            when (a) {
                5 -> collector.emit(MyRequestsUiState(myRequestsContent(value as MyRequestsState)))
                6 -> collector.emit(RequisitionDetailsUiState(requisitionDetailsContent(value as RequisitionDetailsState)))
                else -> throw IllegalArgumentException("No state mapping $a")
            }
        }
    }

    /**
     * While either count loads the screen shows its spinner. A count being fetched again (idle)
     * shows the idle content; both failing shows the error; otherwise one row per count, requested
     * items first, an error row for a count that failed. The banner names the requested items'
     * failure before the requisitions'.
     */
    private fun myRequestsContent(state: MyRequestsState): R4_2 {
        val requestedItems = state.myRequestedItemsCount
        val requisitions = state.requisitionsCount
        if (requestedItems == LoadingState || requisitions == LoadingState) return NoChangeState
        val content = if (requestedItems == IdleState || requisitions == IdleState) {
            IdleState
        } else if (requestedItems is ErrorState && requisitions is ErrorState) {
            ErrorState(requestedItems.errors)
        } else {
            ItemsState(listOf(counter(RequestType.ORDER_REQUESTED_ITEMS, requestedItems), counter(RequestType.CREATE_REQUISITION, requisitions)))
        }
        val banner = when {
            requestedItems is ErrorState -> ErrorMessage(R.string.error_loading_requested_items)
            requisitions is ErrorState -> ErrorMessage(R.string.error_loading_requisitions)
            else -> null
        }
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
    private fun requisitionDetailsContent(state: RequisitionDetailsState): R4_2 {
        val operation = state.networkOperation
        val data = state.requisitionDetails
        if (data !is LineItemData<*>) {
            return if (operation == LoadingState) NoChangeState else ContentState(RequisitionDetailsContent(EmptyState, operation))
        }
        val details = data.data as RequisitionDetailsDto
        val header = details.requisitionHeader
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
                        PlainTextResource(it.addressee + "\n" + address.line0 + ", " + address.line1 + ", " + address.line2 + ", " + address.line3)
                    } ?: TextWithOneParamResource(R.string.requisition_details_multiple, shipping.size.toString())
                )
            )
            val billing = details.billingDetails
            add(
                KeyValueListItem(
                    ResourceText(R.string.requisition_details_bill_to),
                    (billing.singleOrNull() as CostCenter?)?.let { PlainTextResource("${it.text} (${it.id})") }
                        ?: TextWithOneParamResource(R.string.requisition_details_multiple, billing.size.toString())
                )
            )
            add(DividerListItem)
            add(SectionHeaderListItem(ResourceText(R.string.requisition_details_order_summary)))
            add(OrderSummaryItem(header.subTotalAmount, header.discountAmount, header.chargesAmount, header.taxesAmount, header.totalAmount))
            add(DividerListItem)
            add(SectionHeaderListItem(PluralWithOneParam(R.plurals.requisition_items_count, header.numberOfItems, header.numberOfItems)))
            addAll(details.lineItems.map {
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
            if (commentCount == 0) {
                add(NoCommentListItem)
            } else {
                addAll(details.comments.map { CommentListItem(u6_2.a(it as CommentDto)) })
                // Paging rows appear only past the first page of five and before the end: the
                // loading row while the next page is fetched (the pager is idle then), else the
                // show-more button.
                if (commentCount > 5 && !details.isCommentEndedReached) {
                    add(if (state.commentPaging == IdleState) CommentLoadingListItem else ShowMoreListItem)
                }
            }
        }
        return ContentState(RequisitionDetailsContent(LineItemData(items), operation))
    }

    /** A status without a colour is grey. */
    private fun statusColor(status: RequisitionStatus): TagColor =
        RequestedItemStatus.createStatusColorMap()[status.toRequestedItemStatus()] ?: TagColor.GREY
}
