/*
 * Implements RequisitionRepository by moving every call onto the dispatcher taken from
 * coroutineContextProvider and then running one block object per operation. Each public override
 * only switches context. Its private helper builds a block from this repository plus the call's
 * arguments and invokes it, so the blocks read the service, cache, store and mapper fields
 * themselves rather than receiving them as parameters. The class keeps no mutable fields of its
 * own.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import mappers.BillingDetailsMapper as CodecHelper
import common.JsonProcessor as Mapper
import mappers.CommentMapper
import com.sap.ariba.ibx.api.b360.data.requisition.service.RequisitionServiceImpl
import mappers.ShippingAddressMapper as TypedDelegate
import app.player.base.UseCaseDependencies
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import mappers.SessionBoundMapper as Cache
import mappers.SessionBoundConverter as Store

/**
 * Each Cache type and each Store type appears twice, so the compiler cannot catch requisitionCache
 * and headerCache, or requisitionStore and headerStore, passed in swapped order. The fields are
 * internal so blocks in this module can read them. coroutineContextProvider stays private and only
 * the overrides use it.
 */
class RequisitionRemoteRepository constructor(
    internal val requisitionService: RequisitionServiceImpl,
    internal val requisitionCache: Cache,
    internal val requisitionStore: Store,
    internal val headerCache: Cache,
    internal val headerStore: Store,
    internal val requisitionMapper: Mapper,
    internal val dispatcher: TypedDelegate,
    internal val lineItemMapper: CodecHelper,
    internal val networkMonitor: CommentMapper,
    private val coroutineContextProvider: UseCaseDependencies,
): RequisitionRepository {
	override suspend fun getRequisitionList(queryParams: Int): Result<Any?> {
		// The cast throws ClassCastException if coroutineDispatcher is not a CoroutineContext.
		// withContext suspends the caller until the helper's Result is ready and returns it
		// unchanged.
		return withContext(coroutineContextProvider.coroutineDispatcher as CoroutineContext) {
			requisitionList(queryParams)
		}
	}

	override suspend fun getRequisitionHeader(headerId: String): Result<Any?> {
		return withContext(coroutineContextProvider.coroutineDispatcher as CoroutineContext) {
			requisitionHeader(headerId)
		}
	}

	override suspend fun getLineItemsForRequisition(requisitionId: String): Result<Any?> {
		return withContext(coroutineContextProvider.coroutineDispatcher as CoroutineContext) {
			lineItemsForRequisition(requisitionId)
		}
	}

	override suspend fun getLineItemDetails(lineItemId: String, requisitionId: String): Result<Any?> {
		return withContext(coroutineContextProvider.coroutineDispatcher as CoroutineContext) {
			lineItemDetails(lineItemId, requisitionId)
		}
	}

	override suspend fun countRequisitions(): Result<Any?> {
		return withContext(coroutineContextProvider.coroutineDispatcher as CoroutineContext) {
			requisitionCount()
		}
	}

	override suspend fun getRequisitionHeaderComments(headerId: String, skip: Int): Result<Any?> {
		return withContext(coroutineContextProvider.coroutineDispatcher as CoroutineContext) {
			// The public order (headerId, skip) is flipped to the helper's (page, requisitionId),
			// so skip becomes the block's page argument.
			requisitionHeaderComments(skip, headerId)
		}
	}

	override suspend fun getLineItemComments(skip: Int, lineId: String, params: String): Result<Any?> {
		return withContext(coroutineContextProvider.coroutineDispatcher as CoroutineContext) {
			// skip, lineId and params fill the helper's page, requisitionId and lineItemId
			// parameters by position.
			lineItemComments(skip, lineId, params)
		}
	}

	override suspend fun getBillingDetails(billingId: String): Result<Any?> {
		return withContext(coroutineContextProvider.coroutineDispatcher as CoroutineContext) {
			billingDetails(billingId)
		}
	}

	override suspend fun getRequisitionShippingAddress(headerId: String): Result<Any?> {
		return withContext(coroutineContextProvider.coroutineDispatcher as CoroutineContext) {
			requisitionShippingAddress(headerId)
		}
	}

	override suspend fun getMyRequestedItems(params: Int): Result<Any?> {
		return withContext(coroutineContextProvider.coroutineDispatcher as CoroutineContext) {
			myRequestedItems(params)
		}
	}

	// The helpers run one block each; the blocks reach the service and the mappers through the
	// fields above.
	private suspend fun requisitionList(page: Int) = RequisitionListBlock(this, page)()

	/**
	 * Each helper builds a new block per call and runs it through its invoke operator, so no block
	 * instance is shared between requests.
	 */
	private suspend fun requisitionHeader(requisitionId: String) = RequisitionHeaderBlock(this, requisitionId)()

	private suspend fun lineItemsForRequisition(requisitionId: String) = LineItemsForRequisitionBlock(this, requisitionId)()

	/**
	 * The return type is inferred from the block's invoke and must be assignable to Result<Any?>
	 * for the matching override to compile.
	 */
	private suspend fun lineItemDetails(requisitionId: String, lineItemId: String) =
		LineItemDetailsBlock(this, requisitionId, lineItemId)()

	/**
	 * The block receives nothing but this repository, so everything it uses comes from the fields.
	 */
	private suspend fun requisitionCount() = CountRequisitionsBlock(this)()

	private suspend fun requisitionHeaderComments(page: Int, requisitionId: String) =
		RequisitionHeaderCommentsBlock(this, page, requisitionId)()

	private suspend fun lineItemComments(page: Int, requisitionId: String, lineItemId: String) =
		LineItemCommentsBlock(this, page, requisitionId, lineItemId)()

	private suspend fun billingDetails(requisitionId: String) = BillingDetailsBlock(this, requisitionId)()

	private suspend fun requisitionShippingAddress(requisitionId: String) = ShippingAddressBlock(this, requisitionId)()

	private suspend fun myRequestedItems(page: Int) = MyRequestedItemsBlock(this, page)()
}
