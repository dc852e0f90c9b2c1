/*
 * Implements UserSource by handing both sources to the router, which calls getUser on the one it
 * selects.
 */
package com.sap.ariba.ibx.data.source.user

import app.flow2.ConditionalInvoker

class UserRepository(
    private val local: LocalUserSource,
    private val remote: RemoteUserSource,
    private val router: ConditionalInvoker
) : UserSource {

    override suspend fun getUser(): Result<Any?> {
        return router.invokeSelected(local, remote) { it.getUser() }
    }
}
