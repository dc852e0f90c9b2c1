package com.sap.cloud.mobile.flowv2.steps

import android.os.SystemClock

/**
 * When user clicks the 'forgot passcode' button, record the click time and start forgot passcode process automatically.
 */
internal fun SignInFragment.onForgetPasscodeClick() {
    // Uses time since boot, so changing the wall clock does not affect the recorded click time.
    forgetPasscodeLastClick = SystemClock.elapsedRealtime()
    autoStartForgotPasscodeFlow()
}
