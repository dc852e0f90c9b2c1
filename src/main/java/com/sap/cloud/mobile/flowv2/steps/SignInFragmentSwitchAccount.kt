/*
 * Switches the sign-in screen to another device user, showing progress while its data loads.
 */
package com.sap.cloud.mobile.flowv2.steps

import com.sap.cloud.mobile.foundation.user.DeviceUser

/**
 * Handle user switch.
 */
internal suspend fun SignInFragment.switchAccount(
    account: DeviceUser
) {
    signInScreen.setProgressVisible(true)
    switchAccountData(account)
    switchToUserView(false)
}
