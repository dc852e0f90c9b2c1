package com.sap.cloud.mobile.foundation.user

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Helper class for handling the User logout result
 */
internal class UserLogoutContract(
    val callback: (Boolean) -> Unit
) : ActivityResultContract<String,ActivityResult>() {

    /**
     * These extra names are shared by the companion, the activity and this contract. Renaming one
     * breaks the intents built elsewhere.
     */
    companion object {
        // Activity result
        internal const val KEY_USER_LOGOUT_RESULT = "key.user.logout.result"
        // Intent extra name to indicate that the URL is allowed to be opened
        internal const val ALLOW_OPEN_URL = "allow_open_url"
        /**
         * Key name for starting the logout URL.
         */
        internal const val KEY_START_LOGOUT_URL = "key.logout.start.url"

        /**
         * This key must stay unique within the ActivityResultRegistry it is registered in.
         */
        internal const val REGISTRY_KEY = "sdk.user.logout.result"
    }

    override fun createIntent(context: Context, input: String): Intent =
        Intent(context.applicationContext, UserLogoutActivity::class.java).apply {
            putExtra(KEY_START_LOGOUT_URL, input)
        }

    /**
     * The result code and intent pass through unchanged. Callers read KEY_USER_LOGOUT_RESULT from
     * the intent themselves.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode,intent)
    }
}
