package com.sap.ariba.ibx.sarm.data.repository.requisition

import app.comments.CommentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lineitems.LineItem
import lineitems.LineItemResult
import requisitions.ListResult
import app.requisition.dto.RequisitionDto
import app.requisition.dto.RequisitionHeaderDto

/**
 * In-memory data only; every call waits 500 ms on the IO dispatcher and returns its outcome as a
 * Result.
 */
class RequisitionDemoRepository {

    private val requisitions: MutableList<RequisitionHeaderDto> = mutableListOf()
    private val lineItems: MutableList<Any> = mutableListOf()
    private val lineItemDetails: MutableList<LineItem> = mutableListOf()
    private val lineItemsByRequisition: MutableMap<String, List<Any>> = mutableMapOf()

    private val requestersByRequisition: MutableMap<String, List<Any>> = mutableMapOf()
    private val costCentersByRequisition: MutableMap<String, List<Any>> = mutableMapOf()

    private val comments: MutableList<Any> = mutableListOf()

    suspend fun countRequisitions(): Result<Int> = withContext(Dispatchers.IO) {
        // These counts are fixed and do not follow the stored lists.
        demoRun { 2 }
    }

    suspend fun countRequestedItems(): Result<Int> = withContext(Dispatchers.IO) {
        demoRun { 4 }
    }

    suspend fun getRequisitionHeader(requisitionGuid: String) = withContext(Dispatchers.IO) {
        demoRun {
            // An unknown guid returns a failed Result holding IllegalArgumentException.
            requisitions.find { it.requisitionGuid == requisitionGuid } ?:
                throw IllegalArgumentException("Requisition not found!")
        }
    }

    suspend fun getRequisitionList(pageNumber: Int) = withContext(Dispatchers.IO) {
        demoRun {
            // The page number is not used: every requisition is returned and page is always 1.
            ListResult(
                requisitions.map {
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
                totalResults = requisitions.size,
                page = 1
            )
        }
    }

    suspend fun getRequisitionHeaderComments(requisitionGuid: String, pageNumber: Int) = withContext(Dispatchers.IO) {
        // Every requisition gets the same shared comment list, and the total is its full size.
        demoRun { CommentResult(comments, comments.size, pageNumber) }
    }

    suspend fun getRequisitionShippingAddress(requisitionGuid: String) = withContext(Dispatchers.IO) {
        // An unknown guid returns an empty list as success, not a failure.
        demoRun { requestersByRequisition[requisitionGuid] ?: listOf() }
    }

    suspend fun getMyRequestedItems(pageNumber: Int) = withContext(Dispatchers.IO) {
        demoRun { LineItemResult(lineItems, lineItems.size, pageNumber) }
    }

    suspend fun getLineItemsForRequisition(requisitionGuid: String) = withContext(Dispatchers.IO) {
        demoRun { lineItemsByRequisition[requisitionGuid] ?: listOf() }
    }

    suspend fun getLineItemComments(lineItemNumber: Int, requisitionGuid: String, lineItemId: String) = withContext(Dispatchers.IO) {
        demoRun { CommentResult(comments, comments.size, lineItemNumber) }
    }

    suspend fun getLineItemDetails(requisitionGuid: String, lineItemId: String): Result<LineItem> = withContext(Dispatchers.IO) {
        demoRun {
            // A missing match becomes a failed Result, because demoRun captures the exception.
            lineItemDetails.firstOrNull { it.money.currency == requisitionGuid && it.money.amount == lineItemId } ?:
                throw RuntimeException("Not found")
        }
    }

    suspend fun getBillingDetails(requisitionGuid: String) = withContext(Dispatchers.IO) {
        demoRun { costCentersByRequisition[requisitionGuid] ?: listOf() }
    }

    // Waits briefly, then runs the block and captures any failure in the Result
    private suspend fun <T, R> T.demoRun(block: T.() -> R): Result<R> {
        // The delay sits outside runCatching, so cancellation during the wait propagates instead
        // of becoming a failed Result.
        delay(500)
        return runCatching(block)
    }
}
