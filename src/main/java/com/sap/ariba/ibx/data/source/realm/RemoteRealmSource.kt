/*
 * Performs realm operations against the live OData service. Reads go through the remote service
 * and are mapped by DtoMapper into RealmInfo. Switching and clearing change the current provider's
 * default headers and the realm name kept in networkDataHolder. Each method catches any throwable
 * and returns it as a failed Result.
 */
package com.sap.ariba.ibx.data.source.realm

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RealmInfo2 as RealmInfoMetadata
import com.sap.ariba.ibx.domain.mapper.childRealmSet
import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import com.sap.ariba.ibx.data.dto.realm.RealmInfo
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import odata.ODataProvider
import odata.query.QueryBuilder

class RemoteRealmSource(
    val remoteService: RemoteServiceImpl,
    mapper: DtoMapper,
) : RealmSource {

    /**
     * Clears every default header on the current provider, not only the child-realm one, and
     * resets the stored realm name to an empty string. If the provider is not an ODataProvider,
     * the cast throws and a failure is returned with the name untouched.
     */
    override suspend fun clearRealm(): Result<Unit> {
        return try {
            (remoteService.odataManager.currentProvider() as ODataProvider).defaultHeaders.clear()
            remoteService.networkDataHolder.realmName = ""
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    /**
     * The query selects only the child realm set before the fetched realm is mapped.
     */
    override suspend fun getRealmInfo(): Result<RealmInfo> {
        return try {
            Result.success(
                DtoMapper.toRealmInfo(
                    remoteService.odataManager.fetchRealm(QueryBuilder().apply {
                        addSelect(RealmInfoMetadata.childRealmSet)
                    })
                )
            )
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    override suspend fun switchRealmTo(realmName: String): Result<Unit> {
        return try {
            // The child realm is selected through a default request header; the session keeps its name (the
            // settings offer the site switch once it is set).
            (remoteService.odataManager.currentProvider() as ODataProvider).defaultHeaders.set("X-Child-Realm", realmName)
            // Runs only after the header is set, so a failed cast or header update leaves the
            // stored name unchanged.
            remoteService.networkDataHolder.realmName = realmName
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    override suspend fun getChildRealm(realmName: String): Result<RealmInfo> {
        return try {
            Result.success(
                DtoMapper.toRealmInfo(remoteService.getRealmConfig(realmName))
            )
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }


}
