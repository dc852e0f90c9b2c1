package com.sap.cloud.mobile.onboarding.passcode;

/*
 * The passcode does not meet the policy
 */
@Deprecated
public class PasscodeValidationFailedToMeetPolicy extends PasscodeValidationException {
}
