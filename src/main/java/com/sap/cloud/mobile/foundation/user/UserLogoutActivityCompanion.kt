/*
 * Drives a browser-based logout through UserLogoutActivity. startLogout launches the activity from
 * the current foreground activity with the logout URL, and stores a contract wrapping the callback
 * on the activity. handleLogoutResult brings that activity back to the top with the returned URI
 * and the logout outcome.
 */
package com.sap.cloud.mobile.foundation.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sap.cloud.mobile.foundation.authentication.BrowserUtils

internal object UserLogoutActivityCompanion {

    fun handleLogoutResult(context: Context, uri: Uri?) {
        UserLogoutActivity.logger.info("user logout done: {}", uri)

        val intent = Intent(context, UserLogoutActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            data = uri
            // The outcome is true only when the logoutComplete query value equals "true" in any
            // letter case; a null URI or a missing parameter gives false.
            val logoutComplete: String? = uri?.getQueryParameter("logoutComplete")?.lowercase()
            putExtra(UserLogoutContract.KEY_USER_LOGOUT_RESULT, logoutComplete == "true")
            putExtra(UserLogoutContract.ALLOW_OPEN_URL, true)
        }
        context.startActivity(intent)
    }

    fun startLogout(url: String, callback: (Boolean) -> Unit): Any =
        BrowserUtils.getActivityTracker().getCurrentActivity()?.also {
            val contract = UserLogoutContract(callback)
            val intent = Intent(it.applicationContext, UserLogoutActivity::class.java).apply {
                putExtra(UserLogoutContract.KEY_START_LOGOUT_URL, url)
            }
            it.startActivity(intent)
            UserLogoutActivity.contract = contract
        } ?: run {
            UserLogoutActivity.logger.warn("No foreground activity to start the user logout process.")
            callback(false)
        }
}
