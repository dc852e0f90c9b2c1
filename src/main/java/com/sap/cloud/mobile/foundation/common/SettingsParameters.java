package com.sap.cloud.mobile.foundation.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.webkit.URLUtil;

import com.sap.cloud.mobile.foundation.model.AppConfig;

import java.util.Objects;

import org.slf4j.LoggerFactory;

/**
 * The settings of the mobile application.
 */
public final class SettingsParameters {
    /**
     * The base URL of the backend to which this mobile application connects.
     *
     */
    public final String backendUrl;

    /**
     * The identifier of the backend application.
     */
    public final String backendId;

    /**
     * The identifier of the mobile device owner.
     */
    public String ownerName;

    /**
     * The package name of the mobile application.
     */
    public final String packageName;

    /**
     * The application version.
     */
    public String applicationVersion;

    /** Device identifier */
    public final String deviceId;

    /** The API key sent as X-API-KEY on mobile services calls; null when the app has none. */
    public String apiKey;

    /**
     * Creates the settings from the application configuration.
     */
    public SettingsParameters(Context context, AppConfig appConfig) {
        // Strip out any trailing '/'.
        if (URLUtil.isValidUrl(appConfig.getServiceUrl())) {
            backendUrl = appConfig.getServiceUrl().replaceAll("/$", "");
        } else {
            // Invalid URL is not acceptable
            throw new IllegalArgumentException("Backend URL is invalid.");
        }
        this.backendId = appConfig.appId;
        this.ownerName = null;

        this.packageName = context.getPackageName();
        this.applicationVersion = appConfig.applicationVersion;

        // Taken from Settings.Secure.ANDROID_ID. It may be null, and equals and hashCode handle
        // that through Objects.
        String aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = aid;

        // The installed package's versionName overrides the configured version. If it is null or
        // the lookup fails, the configured value stays.
        try {
            PackageInfo packageInfo =  context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String appVersion = packageInfo.versionName;
            if (appVersion != null) {
                this.applicationVersion = appVersion;
            }
        } catch (Exception e) {
            LoggerFactory.getLogger(SettingsParameters.class).warn("failed to get mobile app version: {}", e.getMessage());
        }
    }

    /**
     * Compares the same six fields that hashCode uses. ownerName and applicationVersion are
     * mutable, so changing them changes equality and the hash.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }
        final SettingsParameters that = (SettingsParameters) other;
        return Objects.equals(this.backendUrl, that.backendUrl)
            && Objects.equals(this.backendId, that.backendId)
            && Objects.equals(this.deviceId, that.deviceId)
            && Objects.equals(this.applicationVersion, that.applicationVersion)
            && Objects.equals(this.ownerName, that.ownerName)
            && Objects.equals(this.packageName, that.packageName);
    }

    @Override
    public int hashCode() {
        String ownerName = this.ownerName;
        return Objects.hash(backendUrl, backendId, deviceId, applicationVersion, ownerName, packageName);
    }

}
