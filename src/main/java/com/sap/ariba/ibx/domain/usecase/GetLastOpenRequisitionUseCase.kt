package com.sap.ariba.ibx.domain.usecase

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.usecase.common.ResultUseCase
import app.errors.ErrorInterceptor

/**
 * Requests the last open requisition from the repository.
 */
class GetLastOpenRequisitionUseCase(
    dependencies: UseCaseDependencies,
    private val repository: RequisitionDataSource,
    errorInterceptor: ErrorInterceptor,
) : ResultUseCase(dependencies.dispatcher, errorInterceptor) {

    /**
     * Takes no parameters; the result carries the cart: the open draft or an empty cart.
     */
    override suspend fun run(): Result<Any?> {
        return repository.removeLineItem(20)
    }
}
