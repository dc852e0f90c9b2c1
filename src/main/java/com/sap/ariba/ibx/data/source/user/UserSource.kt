/*
 * Common contract implemented by the local, remote and routing user sources.
 */
package com.sap.ariba.ibx.data.source.user

interface UserSource {
    suspend fun getUser(): Result<Any?>
}
