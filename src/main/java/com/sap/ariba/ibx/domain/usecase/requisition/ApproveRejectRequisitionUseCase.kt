/*
 * Runs either approval or rejection as one parameterized use case, and the branch is fixed at
 * construction by kind. doExecute casts its untyped parameter to ApproveParams when kind is 0, or
 * to RejectParams otherwise. It then calls the matching repository method. The repository outcome
 * is collapsed to a Result of Unit or to a fixed domain error.
 */
package com.sap.ariba.ibx.domain.usecase.requisition

import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.ApproveError
import com.sap.ariba.ibx.domain.RejectError
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase

class ApproveRejectRequisitionUseCase(private val repository: RequisitionDataSource, errorInterceptor: ErrorInterceptor,
                                      dependencies: UseCaseDependencies, private val kind: Int) :
    ParamUseCase<Any>(dependencies.dispatcher, errorInterceptor) {

    /**
     * The caller must pass the params type that matches kind. On a mismatch, the cast throws
     * ClassCastException instead of returning a failed Result.
     */
    override suspend fun doExecute(param: Any): Result<Any?> {

        // Only kind 0 selects approve, and every other value, negatives included, selects reject.
        return when (kind) {
            0 -> { approve(param as ApproveParams) }

            else -> {
                reject(param as RejectParams) } }

    }

    /**
     * Any repository failure is replaced by the shared ApproveError, so the original
     * cause is not passed on.
     */
    suspend fun approve(params: ApproveParams): Result<Unit> {
        // The repository's success value is discarded, so callers learn only whether the update
        // succeeded.
        return repository.updateLineItem(params.uniqueName, params.comment).fold(
            onSuccess = {
                Result.success(Unit)
            },
            onFailure = {
                Result.failure(ApproveError)
            }
        )
    }

    /**
     * Any repository failure becomes RejectError and the original cause is dropped.
     */
    suspend fun reject(params: RejectParams): Result<Unit> {
        // As in approve, only success or failure of the repository call reaches the caller.
        return repository.loadApprovals(params.uniqueName, params.comment).fold(
            onSuccess = {
                Result.success(Unit)
            },
            onFailure = {
                Result.failure(RejectError)
            }
        )
    }
}
