/*
 * Writes a line item draft to a requisition, then re-fetches the requisition as buyer and loads it
 * into the cart, logging an event at each step. The fetch runs only after the update succeeds. A
 * failed update returns RequisitionCannotBeUpdatedError and a failed fetch returns
 * UpdatedRequisitionCannotBeViewedError. Each failure leaves through a non-local return from
 * onFailure after the original cause is logged.
 */
package com.sap.ariba.ibx.domain.usecase.checkout

import app.action.FetchRequisitionAfterLineItemDetailsUpdateFailed
import app.action.FetchRequisitionAfterLineItemDetailsUpdateSuccess
import app.action.Logger2
import app.action.UpdateLineItemDetailsFailed
import app.action.UpdateLineItemDetailsSuccess
import app.action.UpdateLineItemDetailsTriggered
import app.player.base.UseCaseDependencies
import cartstate.CartLoaded
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.RequisitionCannotBeUpdatedError
import com.sap.ariba.ibx.domain.UpdatedRequisitionCannotBeViewedError
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import logging.Logger3

internal class UpdateLineItemUseCase constructor(
    private val repository: RequisitionDataSource,
    private val cartManager: LocalCartManager,
    private val logger: Logger2,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies,
) : ParamUseCase<Any>(
    dispatcher = dependencies.dispatcher,
    errorInterceptor = errorInterceptor
) {
    /**
     * The parameter must be an UpdateLineItemParams; any other type fails the cast with a
     * ClassCastException.
     */
    override suspend fun doExecute(param: Any): Result<Any?> {
        return updateLineItem(param as UpdateLineItemParams)
    }

    suspend fun updateLineItem(params: UpdateLineItemParams): Result<Unit> {
        logger.log(UpdateLineItemDetailsTriggered)
        // The three changed field sets map, in order, to mobileShipToFields, accountingFields and
        // customFields.
        repository.addLineItem(
            requisitionId = params.requisitionId,
            version = params.version,
            lineItem = params.draft,
            mobileShipToFields = params.changedLineItemFields,
            accountingFields = params.changedAccountingSummaryFields,
            customFields = params.changedAccountingDetailFields,
        ).onFailure {
            logger.log(UpdateLineItemDetailsFailed(it))
            Logger3.error(it, "Update requisition is failed!")
            return Result.failure(RequisitionCannotBeUpdatedError)
        }.onSuccess {
            // Runs only on success, since a failure has already returned.
            logger.log(UpdateLineItemDetailsSuccess)
        }
        return repository.setRequisitionType(
            requisitionId = params.requisitionId,
            requisitionType = RequisitionType.BUYER
        ).map {
            // Logged before setState, so the success event is recorded even if updating the cart
            // throws.
            logger.log(FetchRequisitionAfterLineItemDetailsUpdateSuccess)
            cartManager.setState(CartLoaded(it))
        }.onFailure {
            logger.log(FetchRequisitionAfterLineItemDetailsUpdateFailed(it))
            Logger3.error(it, "Get requisition details is failed!")
            return Result.failure(UpdatedRequisitionCannotBeViewedError)
        }
    }
}
