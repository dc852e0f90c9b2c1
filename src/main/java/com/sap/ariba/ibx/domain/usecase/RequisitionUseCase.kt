/*
 * Puts several requisition operations behind one use case, and the constructor's requisitionType
 * fixes the single operation that doExecute runs on every call. Parameters arrive untyped and are
 * cast to the type that operation expects, so the instance's kind and the parameter class must
 * agree. The typed invoke overloads forward to the untyped invoke and cast its Result. Withdraw
 * and to-approve failures are rewrapped as domain errors, and the other operations return the
 * repository's Result as it is.
 */
package com.sap.ariba.ibx.domain.usecase

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.ToApproveRequisitionCannotBeViewedError
import com.sap.ariba.ibx.domain.WithdrawRequisitionError
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlow
import paging.AddressListResult

class RequisitionUseCase(
    private val requisitionRepository: RequisitionDataSource,
    errorInterceptor: ErrorInterceptor, dependencies: UseCaseDependencies,
    private val requisitionType: Int
): ParamUseCase<Any>(dependencies.dispatcher, errorInterceptor) {

    // requisitionType selects which requisition operation this instance performs
    override suspend fun doExecute(param: Any): Result<Any?> {
        // Kind 0 deletes, 1 loads by requisition id, 2 sets a requisition type on an id, 3 loads a
        // to-approve page, and any other value withdraws. A parameter of the wrong class makes the
        // cast throw ClassCastException.
        return when (requisitionType) {
            0 -> deleteRequisition(param as DeleteRequisitionParams)
            1 -> getRequisition(param as RequisitionIdParams)
            2 -> getRequisition(param as IdRequisitionTypeParams)
            3 -> getToApproveList(param as PageParams)
            else -> withdrawRequisition(param as RequisitionParams)
        }
    }

    suspend fun withdrawRequisition(params: RequisitionParams): Result<Unit> {
        // Throwing inside recoverCatching keeps a failure a failure, but it now carries
        // WithdrawRequisitionError with the original cause and a message resource.
        return requisitionRepository.withdrawRequisition(params.requisitionId).recoverCatching {
            throw WithdrawRequisitionError(it, R.string.withdraw_requisition_error)
        }
    }

    suspend fun getToApproveList(params: PageParams): Result<AddressListResult<RequisitionItem>> {
        // The page size is fixed at 20, whatever page is requested.
        val page = Pagination(params.page, 20)
        return requisitionRepository.loadAllRequisitions(page).recoverCatching {
            throw ToApproveRequisitionCannotBeViewedError(params.page, it)
        }
    }

    /** The requisition of [params] (kind 2), typed as the details screen reads it. */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(params: IdRequisitionTypeParams): Result<RequisitionItem> =
        invoke(params as Any) as Result<RequisitionItem>

    /** The approval flow of [params]'s requisition (kind 1), typed as the details screen reads it. */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(params: RequisitionIdParams): Result<ApprovalFlow> =
        invoke(params as Any) as Result<ApprovalFlow>

    suspend fun getRequisition(params: IdRequisitionTypeParams) =
        requisitionRepository.setRequisitionType(params.id, params.requisitionType)

    suspend fun getRequisition(params: RequisitionIdParams) =
        requisitionRepository.getRequisition(params.requisitionId)

    suspend fun deleteRequisition(params: DeleteRequisitionParams) =
        requisitionRepository.deleteRequisition(params.requisition.requisitionID)
}
