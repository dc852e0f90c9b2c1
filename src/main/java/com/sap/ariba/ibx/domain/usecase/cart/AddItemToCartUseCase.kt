/*
 * Adds a product to a requisition through RequisitionDataSource. An empty requisition id creates
 * one with loadLineItems and logs the outcome; any other id goes to searchItems on that
 * requisition. Both success paths end in getRequisitionDetails, whose setRequisitionType result
 * becomes the returned RequisitionItem. Failures are passed back unchanged, and no further
 * repository call is made. doExecute is the ParamUseCase entry point and hands straight to
 * execute.
 */
package com.sap.ariba.ibx.domain.usecase.cart

import app.action.CreateRequisitionFailed
import app.action.CreateRequisitionSuccess
import app.action.Logger2
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.player.base.UseCaseDependencies
import app.errors.ErrorInterceptor

class AddItemToCartUseCase(
    val repository: RequisitionDataSource,
    val logger: Logger2,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ParamUseCase<LineItemQuantityParams>(
    dispatcher = dependencies.dispatcher,
    errorInterceptor = errorInterceptor
) {
    override suspend fun doExecute(param: LineItemQuantityParams): Result<Any?> =
        execute(param)

    /**
     * The searchItems success value is discarded, and only its success matters before details are
     * fetched for the same requisitionId.
     */
    suspend fun addLineItem(
        quantity: Int,
        requisitionId: String,
        productId: String
    ): Result<RequisitionItem> =
        repository.searchItems(
            quantity = quantity,
            productId = productId,
            requisitionId = requisitionId
        ).fold(
            onSuccess = { getRequisitionDetails(requisitionId) },
            onFailure = { Result.failure(it) }
        )

    /**
     * The success value of loadLineItems is taken as the new requisition id for the details call.
     */
    suspend fun createRequisition(
        productId: String,
        quantity: Int
    ): Result<RequisitionItem> = repository.loadLineItems(productId, quantity)
        .fold(
            onSuccess = { requisitionId ->
                logger.log(CreateRequisitionSuccess)
                getRequisitionDetails(requisitionId)
            },
            onFailure = {
                logger.log(
                    action = CreateRequisitionFailed(
                        throwable = it
                    )
                )
                Result.failure(it)
            }
        )

    /**
     * Only an empty string triggers creation, so "" creates a requisition while a blank " " is
     * sent to addLineItem as an existing id.
     */
    suspend fun execute(params: LineItemQuantityParams): Result<RequisitionItem> =
        if (params.requisitionId.isEmpty()) {
        createRequisition(params.productId, params.quantity)
    } else {
        addLineItem(params.quantity, params.requisitionId, params.productId)
    }

    /**
     * The type is always BUYER, whichever path led here.
     */
    suspend fun getRequisitionDetails(requisitionId: String): Result<RequisitionItem> =
        repository.setRequisitionType(
            requisitionId = requisitionId,
            requisitionType = RequisitionType.BUYER
        )
}
