package com.sap.ariba.ibx.domain.usecase.realm

import com.sap.ariba.ibx.data.dto.realm.RealmInfo
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.realm.RealmRepository
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor

class SwitchRealmUseCase(
    private val source: RealmRepository,
    interceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ParamUseCase<SwitchRealmParams>(dependencies.dispatcher, interceptor) {
    /** The switch, answered with the chosen site's settings (what the site selection stores). */
    suspend operator fun invoke(params: SwitchRealmParams): Result<RealmInfo> = invoke(params, false).map { it as RealmInfo }

    override suspend fun doExecute(params: SwitchRealmParams): Result<Any?> {
        val switchResult = source.switchRealmTo(params.realmName)
        // A failed switch is returned as is, without loading the child realm.
        switchResult.exceptionOrNull()?.let { return Result.failure(it) }
        // Reached only after a successful switch. The lookup uses the same realm name, and its
        // result is returned unchanged.
        return source.getChildRealm(params.realmName)
    }

}
