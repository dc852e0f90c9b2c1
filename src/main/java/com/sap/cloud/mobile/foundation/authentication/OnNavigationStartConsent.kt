package com.sap.cloud.mobile.foundation.authentication

/**
 * Aborts the authentication when no consent to authenticate is given.
 */
internal suspend fun OAuth2RedirectListener.onNavigationStartConsent(
    handler: OAuth2WebViewAuthenticator
) {
    // When consent is refused, the listener is marked finished and the handler stopped.
    if (!AuthUtils.awaitConsent()) {
        finished = true
        handler.finish()
    }
}
