/*
 * Switches the realm repository back to the realm name stored in AribaRealmPreferences and returns
 * the switch's own Result unchanged. It takes no parameters and runs through the ResultUseCase
 * base's dispatcher and error interceptor.
 */
package com.sap.ariba.ibx.domain.usecase.realm

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.realm.RealmRepository
import com.sap.ariba.ibx.domain.usecase.common.ResultUseCase
import app.errors.ErrorInterceptor

class RestoreRealmUseCase(
    private val source: RealmRepository,
    private val realmSharedPrefs: AribaRealmPreferences,
    interceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ResultUseCase(dependencies.dispatcher, interceptor) {
    override suspend fun run(): Result<Any?> {
        return source.switchRealmTo(realmSharedPrefs.getActualRealmName())
    }
}
