package com.sap.cloud.mobile.flowv2.steps

/**
 * When user clicks 'create account', switch to the on-boarding flow.
 */
internal fun SignInFragment.onCreateAccountClick() {
    switchToOnBoarding()
}
