/*
 * Checked base exception extended by the passcode mismatch and policy exceptions.
 */
package com.sap.cloud.mobile.onboarding.passcode;

@Deprecated
public class PasscodeValidationException extends Exception {
}
