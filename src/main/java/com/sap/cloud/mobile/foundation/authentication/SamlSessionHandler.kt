package com.sap.cloud.mobile.foundation.authentication

/** Gets a SAML session for the HTTP client when the server challenges a request ([SamlAuthInterceptor]). */
interface SamlSessionHandler {
    /** Signs the user in; returns once the session stands, throws an IOException when it cannot be had. */
    fun authenticate()
}
