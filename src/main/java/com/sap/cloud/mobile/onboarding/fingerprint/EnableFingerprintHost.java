/*
 * Adds the typed EnableFingerprintActivity field, activity2, from which the enable presenter
 * reaches its widgets.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

public final class EnableFingerprintHost extends FingerprintHost {
	public EnableFingerprintActivity activity2;
	public EnableFingerprintHost(AbstractFingerprintActivity activity) {
		super(activity);
	}
}
