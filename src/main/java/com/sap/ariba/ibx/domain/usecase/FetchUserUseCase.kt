/*
 * Fetches the current user from UserSource and logs a FetchUserInfoSetFailed action when the call
 * fails.
 */
package com.sap.ariba.ibx.domain.usecase

import app.action.FetchUserInfoSetFailed
import app.action.Logger
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.user.UserSource
import com.sap.ariba.ibx.domain.usecase.common.ResultUseCase
import app.errors.ErrorInterceptor

class FetchUserUseCase(
  private val repository: UserSource,
  private val logger: Logger,
  errorInterceptor: ErrorInterceptor,
  dependencies: UseCaseDependencies
) : ResultUseCase(dependencies.dispatcher, errorInterceptor) {
  override suspend fun run(): kotlin.Result<Any?> {
    val result = repository.getUser()
    // On success the result is returned as is. On failure the same exception is logged and wrapped
    // in a new failure.
    val error = result.exceptionOrNull() ?: return result
    logger.log(FetchUserInfoSetFailed(error))
    return kotlin.Result.failure(error)
  }
}
