package com.sap.ariba.ibx.domain.usecase.realm

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.dto.realm.RealmInfo
import com.sap.ariba.ibx.data.source.realm.RealmRepository
import com.sap.ariba.ibx.domain.usecase.common.ResultUseCase
import app.errors.ErrorInterceptor

/**
 * The mode is fixed when the instance is built, so one instance only ever clears or only ever
 * reads. Doing both needs two instances.
 */
class RealmOperationUseCase(
    private val source: RealmRepository,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies,
    private val mode: Int
) : ResultUseCase(dependencies.dispatcher, errorInterceptor) {

    /**
     * The realm info (the reading mode's result) as the settings screen asks for it; the repository
     * decides whether it comes from the demo or the service.
     */
    suspend fun fetchRealmInfo(fetchRemote: Boolean): Result<RealmInfo> = invoke().map { it as RealmInfo }

    /** The reading mode's realm info, as the site selection asks for it. */
    suspend fun invokeWithUnit(): Result<RealmInfo> = fetchRealmInfo(false)

    // Mode 0 clears the realm; any other mode reads the realm info.
    override suspend fun run(): Result<Any?> {
        return when (mode) {
            0 -> {
                source.clearRealm()
            }
            else -> {
                source.getRealmInfo()
            }
        }


    }

}
