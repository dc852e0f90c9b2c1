package com.sap.ariba.ibx.domain.usecase

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.ToApproveRequisitionCannotBeViewedError
import com.sap.ariba.ibx.domain.WithdrawRequisitionError
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import model.AddressListResult

/**
 * One class covers five operations. requisitionType, fixed at construction, picks the operation,
 * and callers must pass the matching params class.
 */
class RequisitionUseCase(
    private val requisitionRepository: RequisitionDataSource,
    errorInterceptor: ErrorInterceptor, dependencies: UseCaseDependencies,
    private val requisitionType: Int
): ParamUseCase<Any, Any?>(dependencies.dispatcher, errorInterceptor) {

    // requisitionType selects which requisition operation this instance performs
    override suspend fun doExecute(params: Any): Result<Any?> {
        // A params object of the wrong class for requisitionType fails the cast with
        // ClassCastException. Any value other than 0 to 3 means withdraw.
        return when (requisitionType) {
            0 -> deleteRequisition(params as DeleteRequisitionParams)
            1 -> getRequisition(params as ApprovalFlowParams)
            2 -> getRequisition(params as IdRequisitionTypeParams)
            3 -> getToApproveList(params as PaginatedRequisitionParams)
            else -> withdrawRequisition(params as WithdrawRequisitionParams)
        }
    }

    suspend fun withdrawRequisition(params: WithdrawRequisitionParams): Result<Unit> {
        // recoverCatching turns any failure into WithdrawRequisitionError wrapping the cause, so
        // callers see only that type.
        return requisitionRepository.withdrawRequisition(params.requisitionId).recoverCatching {
            throw WithdrawRequisitionError(it, 2132018560, 1)
        }
    }

    suspend fun getToApproveList(params: PaginatedRequisitionParams): Result<AddressListResult> {
        // Page size is always 20. params.page is passed through as given.
        val page = Pagination(params.page, 20)
        return requisitionRepository.listRequisitions(page).recoverCatching {
            // Keeps the requested page alongside the cause.
            throw ToApproveRequisitionCannotBeViewedError(params.page, it)
        }
    }

    suspend fun getRequisition(params: IdRequisitionTypeParams) =
        requisitionRepository.setRequisitionType(params.id, params.requisitionType)

    suspend fun getRequisition(params: ApprovalFlowParams) =
        requisitionRepository.getRequisition(params.requisitionId)

    suspend fun deleteRequisition(params: DeleteRequisitionParams) =
        requisitionRepository.getApprovalHistory(params.requisition.requisitionID)
}
