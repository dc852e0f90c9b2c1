package com.sap.cloud.mobile.foundation.user

import android.app.Application
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import org.slf4j.Logger

/**
 * This class provides access to the capabilities of the user service.
 */
class UserService : MobileService() {

    /**
     * Initializes the service.
     *
     * @param application application context
     * @param serviceConfig service configuration for this service
     */
    override fun init(application: Application, serviceConfig: String?) {
        super.init(application, serviceConfig)
        this.application = application
    }

    override fun onStateChanged(serviceState: ServiceState) {
        isReady()
    }

    /**
     * Obtains the current logged in user.
     *
     * The default value is false (no refresh).
     * @param refresh Set to true to refresh user information from the backend
     * @return execution status
     */
    suspend fun retrieveUser(refresh: Boolean = false) = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO so blocking network and storage work stays off the caller's
        // thread.
        retrieveUserBlock(this@UserService, refresh)
    }

    /**
     * Logs out of the current user.
     *
     * @param redirectUrl post logout redirect url
     * @param authorizationEndPoint the authorization end point for the user
     * @param singleLogout whether a single logout is performed
     */
    suspend fun logoutUser(
        redirectUrl: String? = null, authorizationEndPoint: String? = null, singleLogout: Boolean = false
    ) = withContext(Dispatchers.IO) {
        // The block takes singleLogout before the two URLs, which is not the order of this
        // method's parameters.
        logoutUserBlock(this@UserService, singleLogout, authorizationEndPoint, redirectUrl)
    }

    /** Logs the current user out of the OAuth client [clientId] (the logout request names it). */
    suspend fun logoutUser(clientId: String?) = logoutUser(null, clientId)



    /**
     * Deletes registration for current logged in user.
     *
     * @param sessionDeleteUrl the logout url to end the session
     * @param userRegUrl the url used for the user registration
     */
    suspend fun deleteRegistration(sessionDeleteUrl: String?, userRegUrl: String?) = withContext(Dispatchers.IO) {
        // The block takes userRegUrl before sessionDeleteUrl, the reverse of this method's
        // parameters.
        deleteRegistrationBlock(this@UserService, userRegUrl, sessionDeleteUrl)
    }

    companion object {

        internal val logger: Logger = LoggerFactory.getLogger(UserService::class.java)
    }
}
