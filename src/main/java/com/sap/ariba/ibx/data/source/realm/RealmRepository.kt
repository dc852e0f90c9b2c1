package com.sap.ariba.ibx.data.source.realm

import app.flow2.ConditionalInvoker

/**
 * Every call, including switchRealmTo and clearRealm, goes through the router, so switching and
 * clearing only affect the source it selects.
 */
class RealmRepository(
    val local: DemoRealmSource,
    val remote: RemoteRealmSource,
    val router: ConditionalInvoker,
) : RealmSource {

    override suspend fun getRealmInfo() =
        router.invokeSelected(
            local,
            remote,
            { source -> source.getRealmInfo() }
        )

    override suspend fun getChildRealm(realmName: String) =
        router.invokeSelected(
            local,
            remote,
            { source -> source.getChildRealm(realmName) }
        )

    override suspend fun switchRealmTo(realmName: String) =
        router.invokeSelected(
            local,
            remote,
            { source -> source.switchRealmTo(realmName) }
        )

    override suspend fun clearRealm() =
        router.invokeSelected(
            local,
            remote,
            { source -> source.clearRealm() }
        )
}
