package com.sap.cloud.mobile.foundation.model

/**
 * Builds an [AppConfig] from its parts: the application id and the server's host (reached over
 * HTTPS).
 */
class AppConfigBuilder {
    var appId: String = ""
    var host: String = ""

    fun setAppId(appId: String) = apply { this.appId = appId }

    fun setHost(host: String) = apply { this.host = host }

    fun build() = AppConfig(appId, "https://$host")
}
