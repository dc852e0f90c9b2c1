/*
 * Names three consent screen types: required, optional, and force-read-all.
 */
package com.sap.cloud.mobile.fiori.onboarding.ext;

public enum ConsentScreenSettings$ScreenType {
    REQUIRED,
    OPTIONAL,
    FORCE_READ_ALL;

    private ConsentScreenSettings$ScreenType() {
    }
}
