package com.sap.cloud.mobile.onboarding.passcode;

/**
 * A Passcode can be entered in various ways
 */
@Deprecated
public enum PasscodeInputMode {
	/**
	 * Adding or reordering constants changes their ordinal() values.
	 */
	CREATE,

	MATCH,
	
	MATCHFORCHANGE,

	CHANGE,

}
