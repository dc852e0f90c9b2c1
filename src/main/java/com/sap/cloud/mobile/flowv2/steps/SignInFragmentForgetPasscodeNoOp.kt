package com.sap.cloud.mobile.flowv2.steps

/**
 * Handler for the 'forgot passcode' button that does nothing.
 */
internal fun SignInFragment.onForgetPasscodeNoOp() {
    // No op.
}
