/*
 * Names two consent categories: usage data collection and crash report upload.
 */
package com.sap.cloud.mobile.fiori.onboarding.ext;

public enum ConsentScreenSettings$ScreenCategory {
    USAGE_DATA_COLLECTION,
    CRASH_REPORT_UPLOAD;

    private ConsentScreenSettings$ScreenCategory() {
    }
}
