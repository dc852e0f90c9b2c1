package com.sap.ariba.ibx.data.source.realm

import app.flow2.ConditionalInvoker

class RealmRepositoryImpl(
    private val local: DemoRealmSource,
    private val remote: RemoteRealmSource,
    private val router: ConditionalInvoker,
) : RealmRepository {

    /**
     * Every method hands local and remote to router.invokeSelected and forwards its arguments
     * unchanged to whichever source the lambda receives.
     */
    override suspend fun getRealmInfo() = router.invokeSelected (local,remote){
        source -> source.getRealmInfo()
    }

    override suspend fun switchRealmTo(realmName: String) = router.invokeSelected(local, remote){
        source ->source.switchRealmTo(realmName)
    }

    override suspend fun getChildRealm(prefixName:String) = router.invokeSelected(local, remote){
        source ->source.getChildRealm(prefixName)
    }

    override suspend fun clearRealm() = router.invokeSelected(local,remote){
        source -> source.clearRealm()
    }


}
