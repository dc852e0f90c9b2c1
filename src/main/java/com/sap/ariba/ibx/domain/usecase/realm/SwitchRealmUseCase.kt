package com.sap.ariba.ibx.domain.usecase.realm

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.realm.RealmRepository
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor

class SwitchRealmUseCase(
    private val source: RealmRepository,
    interceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ParamUseCase<SwitchRealmParams>(dependencies.dispatcher, interceptor) {
    override suspend fun doExecute(params: SwitchRealmParams): Result<Any?> {
        val switchResult = source.switchRealmTo(params.realmName)
        // A failed switch is returned as is, without loading the child realm.
        switchResult.exceptionOrNull()?.let { return Result.failure(it) }
        // Reached only after a successful switch. The lookup uses the same realm name, and its
        // result is returned unchanged.
        return source.getChildRealm(params.realmName)
    }

}
