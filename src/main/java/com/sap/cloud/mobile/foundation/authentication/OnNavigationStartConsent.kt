package com.sap.cloud.mobile.foundation.authentication

import android.app.Activity
import android.net.Uri

/** A page of the OAuth web view started loading ([OAuth2RedirectListener.onUrlLoaded]): the sign-in goes on only with the user's consent. */
internal suspend fun handleNavigationStart(activity: Activity, uri: Uri, listener: OAuth2RedirectListener, authenticator: OAuth2WebViewAuthenticator) =
    listener.onNavigationStartConsent(authenticator)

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
