/*
 * Suspends the caller until the logout activity opened on this location reports its Boolean
 * result.
 */
package com.sap.cloud.mobile.foundation.user

import kotlin.coroutines.suspendCoroutine

internal class DeleteRegistrationResult (private val location: String) {

    suspend fun resolve(): Boolean = suspendCoroutine {
        cont -> UserLogoutActivity.startLogout(location, DeleteRegistrationResultCallback(cont))
    }

}
