package com.sap.ariba.ibx.domain.usecase.common

import app.errors.ErrorInterceptor
import kotlinx.coroutines.CoroutineDispatcher

abstract class ResultUseCase(
    dispatcher: CoroutineDispatcher,
    errorInterceptor: ErrorInterceptor
) : ParamUseCase<Unit>(dispatcher, errorInterceptor) {
    abstract suspend fun run(): Result<Any?>

    suspend fun execute(): Result<Any?> = run()

    /** [invoke] under the name the cart screen and the remote requisition source call. */
    suspend fun execute(isObserve: Boolean): Result<Any?> = invoke(isObserve)

    /** [invoke] under the name the onboarding task restores the realm by. */
    suspend fun invokeWithUnit(isObserve: Boolean = false): Result<Any?> = invoke(isObserve)

    /**
     * Final, so calls through the Unit parameter always reach run() via execute().
     */
    final override suspend fun doExecute(param: Unit): Result<Any?> = execute()

    /**
     * Delegates to the base invoke to keep dispatcher switching and error interception.
     */
    suspend operator fun invoke(isObserve: Boolean = false): Result<Any?> {
        return invoke(Unit, isObserve)
    }
}
