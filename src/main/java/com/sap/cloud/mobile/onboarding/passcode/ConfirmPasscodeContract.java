package com.sap.cloud.mobile.onboarding.passcode;

import com.sap.cloud.mobile.onboarding.utility.ActionHandler;

/**
 * The <code>ConfirmPasscodeContract</code> is the action handler contract of the confirm passcode screen.
 */
public interface ConfirmPasscodeContract extends ActionHandler {
}
