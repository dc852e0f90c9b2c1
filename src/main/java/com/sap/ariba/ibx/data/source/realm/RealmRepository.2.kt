package com.sap.ariba.ibx.data.source.realm

/**
 * Each operation reports its outcome through Result, so callers must check it.
 */
interface RealmRepository {
    suspend fun getRealmInfo(): Result<Boolean>
    suspend fun switchRealmTo(realmName: String): Result<Boolean>
    suspend fun getChildRealm(prefixName:String): Result<List<String>>
    suspend fun clearRealm(): Result<Boolean>
}
