package com.sap.ariba.ibx.data.source.realm

import com.sap.ariba.ibx.data.dto.realm.RealmInfo

/**
 * Each operation reports its outcome through Result, so callers must check it. Every call goes
 * through the router, so switching and clearing only affect the source it selects.
 */
interface RealmRepository {
    suspend fun getRealmInfo(): Result<RealmInfo>
    suspend fun switchRealmTo(realmName: String): Result<Unit>
    suspend fun getChildRealm(prefixName:String): Result<RealmInfo>
    suspend fun clearRealm(): Result<Unit>
}
