/*
 * Switches demo mode by writing the requested flag into the invoker's shared flag state. The write
 * is unconditional, and the use case always reports success.
 */
package com.sap.ariba.ibx.domain.usecase

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.flow2.ConditionalInvoker
import app.errors.ErrorInterceptor

class SetDemoModeUseCase(
    private val demoRepository: ConditionalInvoker, errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
): ParamUseCase<DemoParams>(dependencies.dispatcher, errorInterceptor) {

    override suspend fun doExecute(params: DemoParams): Result<Any?> {
        demoRepository.flagState.value = params.demo
        return Result.success(Unit)
    }
}
