/*
 * Chooses which account the sign-in fragment shows: a user serialized as JSON in the intent extra
 * comes first, otherwise the currently signed-in user from the flow config.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.content.Intent
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.common.jsonConfig
import com.sap.cloud.mobile.foundation.user.DeviceUser

class AccountSwitchFromIntent(private val intent: Intent?, private val fragment: SignInFragment) {
    suspend fun run() {
        val json = intent?.getStringExtra("key.recognized.user.to.sign.in")
        if (json != null) {
            fragment.switchAccountData(jsonConfig.decodeFromString(DeviceUser.serializer(), json))
            // In both branches the flag is true only when no user is signed in.
            fragment.switchToUserView(FlowContextRegistry.config.currentUser == null)
        } else {
            //switch to the current signed in user
            FlowContextRegistry.config.currentUser?.apply { fragment.switchAccountData(this) }
            fragment.switchToUserView(FlowContextRegistry.config.currentUser == null)
        }
    }
}
