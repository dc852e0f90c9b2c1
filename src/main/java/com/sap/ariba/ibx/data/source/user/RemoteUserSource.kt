/*
 * Loads the current user from the remote service: getUser builds a key-based query, fetches the
 * UserInfo through the remote service's OData manager, and hands the response to mapUser on the
 * mapper.
 */
package com.sap.ariba.ibx.data.source.user

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UserInfo
import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import com.sap.ariba.ibx.domain.mapper.MultiTypeMapper
import odata.query.EntityKey as N0
import odata.query.QueryBuilder

class RemoteUserSource(
    private val remoteService: RemoteServiceImpl,
    private val mapper: MultiTypeMapper
) : UserSource {

    /**
     * runCatching turns any exception from building the query, fetching or mapping into a failed
     * Result instead of letting it reach the caller.
     */
    override suspend fun getUser(): Result<Any?> = runCatching {
        // Query keyed by UserInfoId "1", selecting the accounting info and group sets
        val dataQuery = QueryBuilder().apply {
            r(N0().apply {
                b("UserInfoId", StringValues.ofNullable("1"))
            })
            i(UserInfo.accountingInfoSetProperty)
            i(UserInfo.groupSetProperty)
        }
        mapper.mapUser(remoteService.aribaODataManager.fetchUserInfo(dataQuery))
    }
}
