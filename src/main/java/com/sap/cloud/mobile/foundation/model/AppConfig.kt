package com.sap.cloud.mobile.foundation.model

import java.net.URI
import org.json.JSONObject

/**
 * The application configuration the mobile services work from: the application id on the mobile
 * services, the base URL of the service, and the version of the application.
 */
class AppConfig(
    @JvmField val appId: String,
    val serviceUrl: String,
    @JvmField val applicationVersion: String? = null,
) {
    /** The host name of [serviceUrl]. */
    val host: String
        get() = URI(serviceUrl).host ?: ""

    /** The configuration as JSON, in the form [createAppConfigFromJsonString] reads. */
    override fun toString(): String {
        val uri = URI(serviceUrl)
        val json = JSONObject().put("appID", appId).put("host", uri.host ?: "").put("protocol", uri.scheme ?: "https")
        if (uri.port > 0) json.put("port", uri.port)
        return json.toString()
    }

    companion object {
        /**
         * Reads a configuration stored as JSON: "appID" and "host" (required), "protocol" (https if
         * absent) and "port" (the protocol's default if absent).
         */
        fun createAppConfigFromJsonString(json: String): AppConfig {
            val config = JSONObject(json)
            fun required(name: String) = config.optString(name).ifEmpty { throw AppConfigException.PropertyMissing(name) }
            val port = config.optInt("port", -1)
            val serviceUrl = config.optString("protocol", "https") + "://" + required("host") + if (port > 0) ":$port" else ""
            return AppConfig(required("appID"), serviceUrl)
        }
    }
}
