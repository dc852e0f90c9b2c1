/*
 * Runs one of four cart operations against the requisition data source, chosen by the kind fixed
 * at construction: deleting a line item, submitting the cart, changing a line item's quantity, or
 * adding a non-catalog item. doExecute casts the parameter to that kind's params type and calls
 * the matching private method. The delete and quantity paths read the current cart from the
 * LocalCartManager, call the data source, then reload the requisition and write it back as the new
 * cart state, or clear the cart if reloading fails. Submitting clears the cart on success, while
 * creating a requisition for a non-catalog item logs to the event logger instead of touching cart
 * state.
 */
package com.sap.ariba.ibx.domain.usecase.cart

import app.action.CreateRequisitionFailed
import app.action.CreateRequisitionSuccess
import app.action.DynatraceLogger
import app.action.Logger2
import app.player.base.UseCaseDependencies
import cartstate.CartEmpty
import cartstate.CartLoaded
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.AddNonCatalogItemToCartError
import com.sap.ariba.ibx.domain.CartEmptyError
import com.sap.ariba.ibx.domain.CartUpdateError
import com.sap.ariba.ibx.domain.SubmitRequisitionError
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import logging.Logger3

/**
 * Cart operation selected by [kind]: 0 deletes a line item, 1 submits the cart,
 * 2 updates a line item quantity, any other value adds a non-catalog item.
 */
class CartOperationsUseCase : ParamUseCase<Any> {
    /**
     * Fixed for the object's lifetime; the logger constructor sets 3, which doExecute sends to the
     * else branch, so that instance only adds non-catalog items.
     */
    private val kind: Int

    // Event logger when adding non-catalog items, local cart manager otherwise
    private val collaborator: Any
    private val repository: RequisitionDataSource

    constructor(
        repository: RequisitionDataSource,
        logger: Logger2,
        errorInterceptor: ErrorInterceptor,
        dependencies: UseCaseDependencies
    ) : super(dependencies.dispatcher, errorInterceptor) {
        kind = 3
        this.repository = repository
        collaborator = logger
    }

    /**
     * Expects kind 0, 1 or 2, since the stored collaborator is the cart manager that those three
     * paths cast to.
     */
    constructor(
        kind: Int,
        dependencies: UseCaseDependencies,
        localCartManager: LocalCartManager,
        repository: RequisitionDataSource,
        errorInterceptor: ErrorInterceptor
    ) : super(dependencies.dispatcher, errorInterceptor) {
        this.kind = kind
        collaborator = localCartManager
        this.repository = repository
    }

    /**
     * A param whose type does not match the kind's params class fails the cast with
     * ClassCastException; for example, kind 1 needs SubmitCartParams.
     */
    override suspend fun doExecute(param: Any): Result<Any?> {
        return when (kind) {
            0 -> deleteLineItem(param as ProductLineItemParams)
            1 -> submitCart(param as SubmitCartParams)
            2 -> updateLineItemQuantity(param as UpdateQuantityParams)
            else -> addNonCatalogItem(param as AddNonCatalogItemParams)
        }
    }

    /** Sets [item]'s quantity in the cart to [quantity] (kind 2). */
    suspend fun changeItemQuantity(item: ProductLineItem, quantity: Int): Result<Any?> =
        execute(UpdateQuantityParams(item, quantity))

    private suspend fun addNonCatalogItem(params: AddNonCatalogItemParams): Result<Unit> {
        // An empty requisition id routes to creating a requisition with the item; any other id
        // adds the item to that requisition.
        return if (params.requisitionId.isEmpty()) {
            createRequisition(params.nonCatalogItem)
        } else {
            addLineItem(params.requisitionId, params.nonCatalogItem)
        }
    }

    private suspend fun createRequisition(item: NonCatalogItem): Result<Unit> {
        // The returned requisition is ignored; only success or failure is logged and passed on,
        // and the original error is kept on failure.
        val result = repository.addNonCatalogItem(item)
        return result.fold(
            onSuccess = { requisition ->
                (collaborator as DynatraceLogger).log(CreateRequisitionSuccess)
                Result.success(Unit)
            },
            onFailure = { error ->
                (collaborator as DynatraceLogger).log(CreateRequisitionFailed(error))
                Result.failure(error)
            }
        )
    }

    private suspend fun addLineItem(requisitionId: String, item: NonCatalogItem): Result<Unit> {
        // map {} drops the data source's value, and recoverCatching turns any failure into a
        // failure holding AddNonCatalogItemToCartError, discarding the original error.
        return repository.updateNonCatalogItem(requisitionId, item)
            .map {}
            .recoverCatching { throw AddNonCatalogItemToCartError }
    }

    private suspend fun submitCart(params: SubmitCartParams): Result<String> {
        val result = repository.submitRequisition(params.request)
        // Only a successful submit empties the local cart; a failure is logged and rethrown inside
        // recoverCatching, so the result carries SubmitRequisitionError wrapping the original
        // error.
        return result.onSuccess {
            (collaborator as LocalCartManager).setState(CartEmpty)
        }.onFailure {
            Logger3.error(it, "Error during submit requisition!")
        }.recoverCatching { throw SubmitRequisitionError(it) }
    }

    private suspend fun updateLineItemQuantity(params: UpdateQuantityParams): Result<Unit> {
        val cartManager = collaborator as LocalCartManager
        val currentCart = cartManager.state.value
        // Without a loaded cart there is no requisition id or version, so the method fails before
        // any data source call.
        if (currentCart !is CartLoaded) {
            return Result.failure(IllegalArgumentException("CartState does not have requisition"))
        }

        val requisition = currentCart.requisitionItem
        val requisitionID = requisition.requisitionID
        // The call is made with the next version; for example, a cart at version 4 sends 5.
        val requisitionVersion = requisition.version + 1
        val uniqueName = params.item.baseId
        val updatedQuantity = params.newQuantity

        val dataSourceResult =
            repository.searchLineItems(requisitionID, requisitionVersion, uniqueName, updatedQuantity)

        // A failed update returns CartUpdateError without the reload below, leaving the cart state
        // as it was.
        if (dataSourceResult.isFailure) {
            Logger3.log("Update product quantity is failed!")
            return Result.failure(CartUpdateError)
        }

        // After the change the requisition is reloaded. Success replaces the cart state with the
        // returned data, while failure clears the cart to CartEmpty even though the update
        // succeeded; both failure paths report CartUpdateError.
        val result = repository.setRequisitionType(requisitionID, RequisitionType.BUYER)
        return result.fold(
            onSuccess = { requisitionData ->
                requisitionData.temp = 1
                cartManager.setState(CartLoaded(requisitionData))
                Result.success(Unit)
            },
            onFailure = {
                cartManager.setState(CartEmpty)
                Result.failure(CartUpdateError)
            })
    }

    private suspend fun deleteLineItem(params: ProductLineItemParams): Result<Unit> {
        val cartManager = collaborator as LocalCartManager
        val currentCart = cartManager.state.value
        // Unlike quantity updates, a missing cart fails with CartEmptyError.
        if (currentCart !is CartLoaded) {
            return Result.failure(CartEmptyError)
        }

        val requisitionID = currentCart.requisitionItem.requisitionID
        // The line item is addressed by its row number within the current requisition.
        val rowNumber = params.item.rowNumber

        val dataSourceResult = repository.getLineItem(requisitionID, rowNumber)

        val deleteError = dataSourceResult.exceptionOrNull()

        // A failed delete is logged and reported as CartUpdateError before the reload, so the cart
        // state is kept.
        if (deleteError != null) {
            Logger3.error(deleteError, "Delete line item is failed!!!")
            return Result.failure(CartUpdateError)
        }
        // Reloads the requisition as updateLineItemQuantity does, but also logs the reload error
        // before clearing the cart.
        val result = repository.setRequisitionType(requisitionID, RequisitionType.BUYER)
        return result.fold(
            onSuccess = { requisitionData ->
                requisitionData.temp = 11
                cartManager.setState(CartLoaded(requisitionData))
                Result.success(Unit)
            },
            onFailure = { error ->
                Logger3.error(error, "Get Requisition Details is failed!!!")
                cartManager.setState(CartEmpty)
                Result.failure(CartUpdateError)
            }
        )
    }
}
