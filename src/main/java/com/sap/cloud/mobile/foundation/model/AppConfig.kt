package com.sap.cloud.mobile.foundation.model

/**
 * The application configuration the mobile services work from: the application id on the mobile
 * services, the base URL of the service, and the version of the application.
 */
class AppConfig(
    @JvmField val appId: String,
    val serviceUrl: String,
    @JvmField val applicationVersion: String? = null,
)
