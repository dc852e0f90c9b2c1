package com.sap.ariba.ibx.sarm.data.repository.requisition

import app.core.CodecHelper
import codec.Mapper
import com.google.android.gms.internal.mlkit_common.n_2
import com.sap.ariba.ibx.api.b360.data.requisition.service.RequisitionServiceImpl
import app.codec.TypedDelegate
import app.player.base.UseCaseDependencies
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import storage.Cache
import storage.Store

/**
 * Every override runs its helper on coroutineContextProvider's dispatcher through withContext, so
 * callers suspend until the helper's Result comes back.
 */
class RequisitionRemoteRepository constructor(
    private val requisitionService: RequisitionServiceImpl,
    private val requisitionCache: Cache,
    private val requisitionStore: Store,
    private val headerCache: Cache,
    private val headerStore: Store,
    private val requisitionMapper: Mapper,
    private val dispatcher: TypedDelegate,
    private val lineItemMapper: CodecHelper,
    private val networkMonitor: n_2,
    private val coroutineContextProvider: UseCaseDependencies,
): RequisitionRepository {
	override suspend fun getRequisitionList(queryParams: Int): Result<Any?> {
		// This cast is unchecked. If coroutineDispatcher is not a CoroutineContext, every method
		// here throws ClassCastException instead of returning a failed Result.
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
			// The arguments are reordered: the helper takes skip first, the reverse of this
			// method's parameters.
			requisitionHeaderComments(skip, headerId)
		}
	}

	override suspend fun getLineItemComments(skip: Int, lineId: String, params: String): Result<Any?> {
		return withContext(coroutineContextProvider.coroutineDispatcher as CoroutineContext) {
			// Unlike the header comments call, these arguments pass through in the same order.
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
}
