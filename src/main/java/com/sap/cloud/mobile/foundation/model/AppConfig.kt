package com.sap.cloud.mobile.foundation.model

import com.sap.cloud.mobile.foundation.common.jsonConfig
import java.net.URI
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlinx.serialization.json.jsonObject

/**
 * The application configuration the mobile services work from: the application id on the mobile
 * services, the base URL of the service, the version of the application, and the ways its users
 * sign in ([auths], the first of which the flows use).
 */
class AppConfig(
    @JvmField val appId: String,
    val serviceUrl: String,
    @JvmField val applicationVersion: String? = null,
    val auths: List<AuthConfig> = emptyList(),
    /** Whether several users may sign in on the device; null when the configuration does not say. */
    val multiUser: Boolean? = null,
    /** Further named properties of the configuration ("properties" in its JSON form). */
    val properties: List<AppConfigProperty> = emptyList(),
) {
    /** The sign-in the flows use: the first of [auths], or null when there is none. */
    val auth: AuthConfig?
        get() = auths.firstOrNull()

    /** The same as [auths]. */
    val authentications: List<AuthConfig>
        get() = auths

    /** A builder holding this configuration's parts, to change some of them. */
    fun newBuilder(): AppConfigBuilder {
        val uri = URI(serviceUrl)
        return AppConfigBuilder().also {
            it.appId = appId
            it.host = uri.host ?: ""
            it.protocol = uri.scheme ?: "https"
            it.port = uri.port
            it.auths += auths
            it.multiUser = multiUser
            it.properties += properties
        }
    }

    /** The host name of [serviceUrl]. */
    val host: String
        get() = URI(serviceUrl).host ?: ""

    /** The configuration as JSON, in the form [createAppConfigFromJsonString] reads. */
    override fun toString(): String {
        val uri = URI(serviceUrl)
        val json = JSONObject().put("appID", appId).put("host", uri.host ?: "").put("protocol", uri.scheme ?: "https")
        if (uri.port > 0) json.put("port", uri.port)
        if (auths.isNotEmpty()) json.put("auth", JSONArray(auths.map { JSONObject(it.toString()) }))
        if (properties.isNotEmpty()) json.put("properties", JSONObject().also { props ->
            properties.forEach {
                when (it) {
                    is StringProperty -> props.put(it.key, it.content)
                    is JsonObjectProperty -> props.put(it.key, JSONObject(it.content.toString()))
                }
            }
        })
        return json.toString()
    }

    companion object {
        /**
         * Reads a configuration stored as JSON: "appID" and "host" (required), "protocol" (https if
         * absent), "port" (the protocol's default if absent) and "auth" (the sign-in types, each in
         * its own JSON form, told apart by their keys).
         */
        fun createAppConfigFromJsonString(json: String): AppConfig {
            val config = JSONObject(json)
            fun required(name: String) = config.optString(name).ifEmpty { throw AppConfigException.PropertyMissing(name) }
            val port = config.optInt("port", -1)
            // Ends in "/": the flows append their paths ("SAMLAuthLauncher", "odata/...") to it.
            val serviceUrl = config.optString("protocol", "https") + "://" + required("host") + (if (port > 0) ":$port" else "") + "/"
            val auths = config.optJSONArray("auth")?.let { array ->
                (0 until array.length()).map { readAuth(array.getJSONObject(it)) }
            } ?: emptyList()
            val properties = config.optJSONObject("properties")?.let { props ->
                props.keys().asSequence().map { key ->
                    val value = props.get(key)
                    if (value is JSONObject) JsonObjectProperty(key, jsonConfig.parseToJsonElement(value.toString()).jsonObject)
                    else StringProperty(key, value.toString())
                }.toList()
            } ?: emptyList()
            return AppConfig(required("appID"), serviceUrl, auths = auths, properties = properties)
        }

        /**
         * Reads a configuration that the discovery service returned for [appConfigId] (the JSON form of
         * [createAppConfigFromJsonString]; without "appID" it is the one asked for). A text that is not a
         * JSON object is refused with [AppConfigException.FormatNotSupported].
         */
        fun parse(json: String, appConfigId: String): AppConfig {
            val config = try {
                JSONObject(json)
            } catch (e: JSONException) {
                throw AppConfigException.FormatNotSupported
            }
            if (!config.has("appID")) config.put("appID", appConfigId)
            return createAppConfigFromJsonString(config.toString())
        }

        private fun readAuth(auth: JSONObject): AuthConfig {
            val text = auth.toString()
            return when {
                auth.has("config") -> jsonConfig.decodeFromString(OAuthSerializer, text)
                auth.has("binding") -> jsonConfig.decodeFromString(SamlAuthSerializer, text)
                auth.has("username") -> jsonConfig.decodeFromString(BasicAuthSerializer, text)
                auth.has("certificate") -> jsonConfig.decodeFromString(CertsAuthSerializer, text)
                auth.optString("type") == "apikeyonly" -> jsonConfig.decodeFromString(APIKeyOnlyAuthSerializer, text)
                else -> jsonConfig.decodeFromString(NoneAuthSerializer, text)
            }
        }
    }
}
