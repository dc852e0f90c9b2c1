package com.sap.cloud.mobile.onboarding.passcode;

import com.sap.cloud.mobile.onboarding.utility.ActionHandler;

/**
 * The <code>SetPasscodeContract</code> is the action handler contract of the set passcode screen.
 */
public interface SetPasscodeContract extends ActionHandler {

}
