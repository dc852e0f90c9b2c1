/*
 * Runs a use case on its dispatcher and sends errors to the interceptor. invoke runs doExecute in
 * withContext and reports a failed Result unless isObserve is set, while observe runs flow
 * upstream on the dispatcher, reporting and then rethrowing errors.
 */
package com.sap.ariba.ibx.domain.usecase.common

import app.errors.ErrorInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn

abstract class ParamUseCase<P>(
    val dispatcher: CoroutineDispatcher,
    val errorInterceptor: ErrorInterceptor
) {
    abstract suspend fun doExecute(param: P): Result<Any?>

    // Only the use cases that are observed give a flow.
    open fun flow(): Flow<Any?> = emptyFlow()

    open suspend operator fun invoke(param: P, isObserve: Boolean = false): Result<Any?> {
        return withContext(dispatcher) {
            doExecute(param).onFailure {
                // With isObserve true, the failure is only returned and not reported.
                if (!isObserve) errorInterceptor.onError(it)
            }
        }
    }

    /** The same call under the name most view models use. */
    suspend fun execute(params: P, refresh: Boolean = false): Result<Any?> = invoke(params, refresh)

    open fun observe(): Flow<Any?> = flow()
        .flowOn(dispatcher)
        .catch {
            errorInterceptor.onError(it)
            // Rethrown so the collector still sees the error.
            throw it
        }
}
