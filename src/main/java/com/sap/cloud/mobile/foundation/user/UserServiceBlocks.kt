package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult

// The work of UserService's calls, each run by its operation class.

/** The signed-in user ([RetrieveUser3]); [authenticated] sends the request as a signed-in call. */
@Suppress("UNCHECKED_CAST")
internal suspend fun retrieveUserBlock(service: UserService, authenticated: Boolean): ServiceResult<User> =
    RetrieveUser3(service, authenticated).resolve() as ServiceResult<User>

/** Logs the user out ([LogoutUser3]); the result tells whether the browser session was cleared as well. */
@Suppress("UNCHECKED_CAST")
internal suspend fun logoutUserBlock(service: UserService, sessionOnly: Boolean, clientId: String?, callbackUrl: String?): ServiceResult<Boolean> =
    LogoutUser3(service, sessionOnly, clientId, callbackUrl).resolve() as ServiceResult<Boolean>

/** Deletes the user's registration ([DeleteRegistration3]). */
@Suppress("UNCHECKED_CAST")
internal suspend fun deleteRegistrationBlock(service: UserService, clientId: String?, callbackUrl: String?): ServiceResult<Boolean> =
    DeleteRegistration3(service, clientId, callbackUrl).resolve() as ServiceResult<Boolean>
