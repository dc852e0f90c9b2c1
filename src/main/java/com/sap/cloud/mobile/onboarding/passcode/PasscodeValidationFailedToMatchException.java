package com.sap.cloud.mobile.onboarding.passcode;

/*
 * The passcode does not match
 */
@Deprecated
public class PasscodeValidationFailedToMatchException extends PasscodeValidationException {
	/*
	 * Return string with number of tries remaining
	 */
	@Override
	public final String toString() {
		// The remaining count is always the constant 0, appended to the default text.
		return super.toString() + ", tries remaining: " + 0;
	}
}
