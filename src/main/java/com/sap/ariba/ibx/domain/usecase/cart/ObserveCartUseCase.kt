package com.sap.ariba.ibx.domain.usecase.cart

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the local cart manager's syncing flow.
 */
class ObserveCartUseCase(
    private val localCartManager: LocalCartManager,
    dependencies: UseCaseDependencies,
    errorInterceptor: ErrorInterceptor
) : ParamUseCase<Unit>(dependencies.dispatcher, errorInterceptor) {
    // Observing is this use case's only job; running it once does nothing.
    override suspend fun doExecute(param: Unit): Result<Any?> = Result.success(Unit)

    /**
     * Returns the manager's isSyncing flow itself. The Unit parameter is not read.
     */
    override fun flow(): Flow<Boolean> {
        return localCartManager.isSyncing
    }

    /** The same flow under the cart screen's name: whether added line items are still being sent. */
    fun getLineItems(): Flow<Boolean> = flow()
}
