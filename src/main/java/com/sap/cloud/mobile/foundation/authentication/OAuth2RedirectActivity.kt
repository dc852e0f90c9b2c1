package com.sap.cloud.mobile.foundation.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sap.cloud.mobile.foundation.user.UserLogoutActivity

/**
 * Receives the browser's redirect to the app at the end of an OAuth sign-in or logout (the redirect URL of the
 * app's OAuth client) and hands it on: a logout's ("logoutComplete" parameter) to the logout screen, a sign-in's
 * to [OAuth2AuthorizationActivity], which reports it to the waiting [OAuth2WebAuthenticator]. It has no UI.
 */
class OAuth2RedirectActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let { redirect ->
            if (redirect.getQueryParameter(UserLogoutActivity.QUERY_PARAM_LOGOUT) != null) {
                UserLogoutActivity.finishUserLogoutProcess(this, redirect)
            } else {
                // The authorization screen waits under this one; the flags bring it back with the redirect.
                startActivity(Intent(this, OAuth2AuthorizationActivity::class.java).setData(redirect)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
        }
        finish()
    }
}
