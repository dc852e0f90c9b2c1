/*
 * Keeps the local cart state in line with the repository in one of two modes, fixed by the
 * constructor used. The constructor whose first argument is localCartManager sets mode 0, which
 * clears the cart. The one whose first argument is repository sets mode 1, which refreshes it.
 * load passes refresh to invoke, and run dispatches on mode. Each path writes its outcome into
 * localCartManager only after the repository call returns.
 */
package com.sap.ariba.ibx.domain.usecase.cart

import cartstate.CartEmpty
import cartstate.CartLoaded
import cartstate.CartState
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.CartEmptyError
import com.sap.ariba.ibx.domain.CartUpdateError
import com.sap.ariba.ibx.domain.usecase.common.ResultUseCase
import app.player.base.UseCaseDependencies
import app.errors.ErrorInterceptor
import logging.Logger3

class CartStateUseCase private constructor(
    val mode: Int,
    val repository: RequisitionDataSource,
    val localCartManager: LocalCartManager,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ResultUseCase(
    errorInterceptor = errorInterceptor,
    dispatcher = dependencies.dispatcher
) {

    constructor(
        localCartManager: LocalCartManager,
        repository: RequisitionDataSource,
        errorInterceptor: ErrorInterceptor,
        dependencies: UseCaseDependencies
    ) : this(
        mode = 0,
        repository = repository,
        localCartManager = localCartManager,
        errorInterceptor = errorInterceptor,
        dependencies = dependencies
    )

    constructor(
        repository: RequisitionDataSource,
        localCartManager: LocalCartManager,
        dependencies: UseCaseDependencies,
        errorInterceptor: ErrorInterceptor
    ) : this(
        mode = 1,
        repository = repository,
        localCartManager = localCartManager,
        errorInterceptor = errorInterceptor,
        dependencies = dependencies
    )

    /** Runs this use case: clears or reloads the cart as its mode says. */
    suspend fun load(refresh: Boolean = false): Result<Any?> = invoke(refresh)

    /**
     * The public constructors only produce 0 or 1, so the else branch serves mode 1.
     */
    override suspend fun run(): Result<Any?> {
        return when (this.mode) {
            0 -> clearCart()
            else -> refreshCartState()
        }
    }

    private suspend fun clearCart(): Result<Any> {
        val currentState: CartState = localCartManager.state.value
        // Any state other than CartLoaded, such as CartEmpty, fails early with no repository call.
        if (currentState !is CartLoaded) {
            return Result.failure(CartEmptyError)
        }
        val requisitionId = currentState.requisitionItem.requisitionID
        val nonCancellationResult = repository.deleteDraft(requisitionId)

        // The success value must be a RequisitionItem, or the cast throws ClassCastException.
        return if (nonCancellationResult.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val loadedCartState = nonCancellationResult.getOrThrow() as RequisitionItem
            loadedCartState.temp = 10
            localCartManager.setState(CartLoaded(loadedCartState))
            nonCancellationResult
        } else {
            // On failure the local cart is reset to CartEmpty and the real error is logged. The
            // caller sees only CartUpdateError.
            val error = nonCancellationResult.exceptionOrNull()!!
            this.localCartManager.setState(CartEmpty)
            Logger3.error(error, "Error in clear cart!")
            Result.failure(CartUpdateError)
        }
    }

    private suspend fun refreshCartState(): Result<Any> {
        val nonCancellationResult = this.repository.removeLineItem(20)
        // A failed result leaves the local state untouched and is returned as is. A successful
        // value must be a CartState for the cast to hold.
        if (nonCancellationResult.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            this.localCartManager.setState(nonCancellationResult.getOrThrow() as CartState)
        }
        return nonCancellationResult
    }
}
