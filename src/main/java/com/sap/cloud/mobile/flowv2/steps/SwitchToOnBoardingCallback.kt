/*
 * Passes the onboarding activity result unchanged to the sign-in fragment's onFlowActivityResult.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.content.Intent

class SwitchToOnBoardingCallback(private val receiver: SignInFragment) : (Short, Int, Intent?) -> Unit {
    override fun invoke(requestCode: Short, resultCode: Int, data: Intent?) {
        receiver.onFlowActivityResult(requestCode, resultCode, data)
    }
}
