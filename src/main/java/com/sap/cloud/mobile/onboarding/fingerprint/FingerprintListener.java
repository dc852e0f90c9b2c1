/*
 * Fingerprint-specific type that adds no members to ActionHandler.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import com.sap.cloud.mobile.onboarding.utility.ActionHandler;

public interface FingerprintListener extends ActionHandler {
}
