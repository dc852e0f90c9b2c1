/*
 * Loads one page of values for a named custom field on the requisition held by the loaded local
 * cart. A missing requisition ID and a repository failure are both logged. Both are then reported
 * as the same CustomFieldListOptionsFailed error.
 */
package com.sap.ariba.ibx.domain.usecase

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.CustomFieldListOptionsFailed
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import cartstate.CartLoaded
import logging.Logger3

class CustomFieldChooserUseCase(
  private val localCartManager: LocalCartManager,
  private val repository: RequisitionDataSource,
  errorInterceptor: ErrorInterceptor,
  dependencies: UseCaseDependencies
) : ParamUseCase<FieldPageParams>(
  dependencies.dispatcher, errorInterceptor
) {
  override suspend fun doExecute(param: FieldPageParams): kotlin.Result<Any?> {
    val params = param
    // The ID is null unless the cart state is CartLoaded and holds a requisition item with an ID.
    val requisitionId = (localCartManager.state.value as? CartLoaded)?.requisitionItem?.requisitionID
    if (requisitionId == null) {
      Logger3.instance.log("Requisition ID is null")
      return kotlin.Result.failure(CustomFieldListOptionsFailed)
    }
    val pagination = Pagination(params.page, params.pageSize)
    val result = repository.copyRequisition(requisitionId, params.fieldName, pagination)
    // A successful result is returned unchanged. Only a failure is logged and replaced.
    val error = result.exceptionOrNull() ?: return result
    Logger3.instance.error(error, "Failed to get custom field chooser values")
    return kotlin.Result.failure(CustomFieldListOptionsFailed)
  }
}
