package com.sap.cloud.mobile.onboarding.passcode;

import java.io.Serializable;

/*
 * Model which represents Passcode Policy.
 * The minimum length of a passcode is 8.
 */
@Deprecated
public class PasscodePolicy implements Serializable {

	/**
	 * Check if passcode meets the minimum length
	 */
	public final boolean meetsMinLength(char[] passcode){
		// Counts chars, so 7 chars fail and 8 pass. A null array throws NullPointerException.
		return ( passcode.length >= 8);
	}

	// Default toString method
	@Override
	public final String toString(){
		StringBuilder sb = new StringBuilder();
		// Only the minimum length is enforced by this class. The other entries are fixed text, not
		// fields.
		sb.append("PasscodePolicy:")
				.append("skipEnabled=").append("false").append(",")
				.append("isDigitsOnly=").append("false").append(",")
				.append("hasDigit=").append("false").append(",")
				.append("hasLower=").append("false").append(",")
				.append("hasUpper=").append("false").append(",")
				.append("hasSpecial=").append("false").append(",")
				.append("localizingDigitsToLatin=").append("false").append(",")
				.append("minLength=").append("8").append(",")
				.append("retryLimit=").append("-1");
		return sb.toString();
	}
}
