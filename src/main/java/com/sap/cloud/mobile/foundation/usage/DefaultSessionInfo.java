/*
 * Lists the extension fields of a usage session start event, covering the application, device,
 * platform, environment, session and anonymous flag, each paired with its key string.
 */
package com.sap.cloud.mobile.foundation.usage;

/**
 * Usage session start event extensions
 */
enum DefaultSessionInfo {
    APPLICATION_ID("application"),
    APPLICATION_VERSION("appVersion"),
    DEVICE_IDENTIFIER("deviceID"),
    DEVICE_MODEL("deviceModel"),
    DEVICE_MODEL_VERSION("deviceModelVersion"),
    ENVIRONMENT("environment"),
    PLATFORM("platform"),
    PLATFORM_VERSION("platformVersion"),
    SESSION_IDENTIFIER("sessionId"),
    ANONYMOUS("anonymous");

    DefaultSessionInfo(String value) {}
}
