package com.sap.cloud.mobile.onboarding.launchscreen;

/**
 * A class to provide an indirect reference to the activity. The presenter reaches the activity only through it.
 */
public final class ActivityHolder {

    /**
     * Assigned once in onCreate, before the presenter is created.
     */
    public LaunchScreenActivity activity;
}
