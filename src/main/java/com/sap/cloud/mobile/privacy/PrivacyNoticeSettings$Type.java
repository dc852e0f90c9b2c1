package com.sap.cloud.mobile.privacy;

import android.Manifest;

public enum PrivacyNoticeSettings$Type {
    /**
     * Indicates the location permission
     */
    LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    /**
     * Indicates the notifications type, which has no permission to request
     */
    NOTIFICATIONS(null),
    /**
     * Indicates the storage type
     */
    STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    /**
     * Indicates the calendar type
     */
    CALENDAR(Manifest.permission.READ_CALENDAR),
    /**
     * Indicates the camera type
     */
    CAMERA(Manifest.permission.CAMERA),
    /**
     * Indicates we need to use a custom set of permission
     */
    CUSTOM(null);

    /**
     * Null for NOTIFICATIONS, which opens the app settings, and for CUSTOM, which takes its
     * permissions from the screen settings.
     */
    public final String permission;

    PrivacyNoticeSettings$Type(String permission){
        this.permission = permission;
    }
}
