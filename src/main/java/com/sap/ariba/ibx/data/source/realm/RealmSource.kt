package com.sap.ariba.ibx.data.source.realm

import com.sap.ariba.ibx.data.dto.realm.RealmInfo

/** A source of the sites (realms) the user may work in: the demo data or the back end. */
interface RealmSource {
    suspend fun clearRealm(): Result<Unit>
    suspend fun getRealmInfo(): Result<RealmInfo>
    suspend fun switchRealmTo(realmName: String): Result<Unit>
    suspend fun getChildRealm(realmName: String): Result<RealmInfo>
}
