package com.sap.ariba.ibx.global.settings;

public final class AppSetting {
    public boolean enabled;
    /**
     * Static, so this one value is shared across all instances, unlike enabled.
     */
    public static boolean defaultEnabled;
    /**
     * Whether cards load their thumbnails from their image URLs (else they show the placeholder).
     */
    public static boolean isImageLoadingEnabled = true;
}
