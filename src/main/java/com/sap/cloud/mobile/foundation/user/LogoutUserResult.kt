/*
 * Suspends the caller until the logout activity for this location calls back with a Boolean.
 */
package com.sap.cloud.mobile.foundation.user

import kotlin.coroutines.suspendCoroutine

internal class LogoutUserResult (private val location: String) {

    suspend fun resolve(): Boolean = suspendCoroutine {
        cont -> UserLogoutActivity.startLogout(location, LogoutUserResultCallback(cont))
    }

}
