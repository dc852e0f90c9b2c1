/*
 * Wraps the EULAScreenActivity that the presenter reaches widgets through.
 */
package com.sap.cloud.mobile.onboarding.eula;

public final class EULAScreenView {

    public EULAScreenActivity activity;

}
