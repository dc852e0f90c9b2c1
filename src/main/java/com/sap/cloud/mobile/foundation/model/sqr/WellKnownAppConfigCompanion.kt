/*
 * Turns the JSON decoded from a Simplified QR code into an AppConfig. parse decodes the text into
 * a WellKnownAppConfig and copies the app ID, URL parts and multi-user flag onto an
 * AppConfigBuilder. It then maps each authConfig entry to an auth object by its type string. Next
 * it parses the same text again as a raw JSON tree to pick up the "custom" and
 * "featureVectorPolicies" objects, which the typed class does not declare. Any failure other than
 * AppConfigException comes out as AppConfigException.SimplifiedQRException carrying the original
 * message.
 */
package com.sap.cloud.mobile.foundation.model.sqr

import android.net.Uri
import com.dynatrace.agent.storage.db.d_2
import com.sap.cloud.mobile.foundation.common.jsonConfig
import com.sap.cloud.mobile.foundation.model.ApiKeyOnlyAuth
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AppConfigBuilder
import com.sap.cloud.mobile.foundation.model.AppConfigException
import com.sap.cloud.mobile.foundation.model.BasicAuth
import com.sap.cloud.mobile.foundation.model.JsonObjectProperty
import com.sap.cloud.mobile.foundation.model.OAuth
import com.sap.cloud.mobile.foundation.model.OAuthClient
import com.sap.cloud.mobile.foundation.model.PropertyValidator
import com.sap.cloud.mobile.foundation.model.SamlAuth
import com.sap.cloud.mobile.foundation.model.SamlConfig
import com.sap.cloud.mobile.foundation.model.StringProperty
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

/**
 * WellKnownAppConfig is used to parse input from SimplifiedQR code
 */
@Serializable data class WellKnownAppConfig(
    val appId: String,
    val baseUrl: String,
    val fingerprint: String? = null,
    val multiUser: Boolean = false,
    val authConfig: List<WellKnownAuth> = emptyList()) {
    companion object {

        /**
         * Parses a Simplified QR code input including the WellKnown information provided in JSON format
         * using [com.sap.cloud.mobile.foundation.common.jsonConfig]
         * @param jsonStr WellKnown JSON from the decoded Simplified QR code
         * @return AppConfig
         */
        fun parse(jsonStr: String) : AppConfig {
            // The builder gathers values across the whole method and is built only at the end, so
            // a failure part way returns no partly filled config.
            val appConfigBuilder = AppConfigBuilder()
            try {
                // Malformed JSON or a missing appId or baseUrl makes decoding throw; the catch
                // below wraps that.
                val w = jsonConfig.decodeFromString(serializer(), jsonStr)
                val baseUrl = w.baseUrl
                appConfigBuilder.appID = w.appId
                val uriHints = Uri.parse(baseUrl)
                // With no scheme, setProtocol is not called at all.
                uriHints.scheme?.let { appConfigBuilder.setProtocol(it) }
                // When Uri finds no host, as for a bare "myhost" with no scheme, the whole baseUrl
                // string goes through PropertyValidator.validate and its result is used as the
                // host.
                val host = uriHints.host ?: PropertyValidator.validate(baseUrl, "baseUrl")
                appConfigBuilder.setHost(host)
                appConfigBuilder.setPort(uriHints.port)
                appConfigBuilder.setMultiUser(w.multiUser)

                // Entries are handled in list order, so auths are added in the order the QR code
                // lists them; type strings matching none of the branches below are skipped without
                // error.
                for (authMethod in w.authConfig) {
                    val authString = authMethod.type

                    //the server request auth
                    if (authString == "basic.default") {
                        // The entry's config is ignored for this type.
                        appConfigBuilder.addAuth(BasicAuth("basic"))
                    } else if (authString == "apikeyonly") {
                        appConfigBuilder.addAuth(ApiKeyOnlyAuth())
                    } else {
                        // config is read only for the saml2.web.post and oauth2 types.
                        val extendedConfig = authMethod.config

                        if (authString == "saml2.web.post") {
                            // Falls back to "com.sap.cloud.security.login" when no challenge
                            // header name is given; the finish endpoint and redirect param are
                            // passed through as they are.
                            val appId = extendedConfig.saml2WebPostAuthChallengeHeaderName ?: "com.sap.cloud.security.login"
                            val authAssertionUrl = extendedConfig.saml2WebPostFinishEndpointUri
                            val signingCertificates = extendedConfig.saml2WebPostFinishEndpointRedirectParam
                            val samlConfig = SamlConfig(appId, authAssertionUrl, signingCertificates, "login-request", null)
                            appConfigBuilder.addAuth(SamlAuth(samlConfig))
                        } else if (authString == "oauth2"){
                            // builder for the OAuth settings; only the values present in the QR code are set
                            val oAuthInfoBuilder = d_2(15)
                            extendedConfig.oauth2AuthorizationEndpoint?.let { oAuthInfoBuilder.r(it) }
                            extendedConfig.oauth2TokenEndpoint?.let { oAuthInfoBuilder.r0(it) }
                            extendedConfig.oauth2EndUserUI?.let { oAuthInfoBuilder.H(it) }
                            // Each listed client adds one OAuthClient; a null list adds none.
                            extendedConfig.oauth2Clients?.forEach() {
                                oAuthInfoBuilder.o(OAuthClient(it.clientID, it.redirectURL, it.grantType))
                            }
                            val oAuthInfo = oAuthInfoBuilder.w()
                            val oauthAuth = OAuth(oAuthInfo, false)
                            appConfigBuilder.addAuth(oauthAuth)
                        }
                    }
                }
                // A fingerprint property is added only when the JSON supplied one.
                val fingerprint = w.fingerprint
                if (fingerprint != null) {
                    appConfigBuilder.properties.add(StringProperty("fingerprint", fingerprint))
                }
                val jsonElement = jsonConfig.parseToJsonElement(jsonStr)
                val custom = jsonElement.jsonObject["custom"]
                // An explicit JSON null counts as absent; a non-object value such as a string
                // makes .jsonObject throw, which ends as SimplifiedQRException.
                if (custom != null && custom !is JsonNull) {
                    appConfigBuilder.properties.add(
                        JsonObjectProperty("custom", custom.jsonObject)
                    )
                }
                // Follows the same null and non-object rules as "custom".
                val featureVectorPolicies = jsonElement.jsonObject["featureVectorPolicies"]
                if (featureVectorPolicies != null && featureVectorPolicies !is JsonNull) {
                    appConfigBuilder
                        .properties
                        .add(
                            JsonObjectProperty(
                                "featureVectorPolicies",
                                featureVectorPolicies.jsonObject
                            )
                        )
                }
                // build may throw its own AppConfigException, which passes out unchanged.
                return appConfigBuilder.build()
            } catch(e: Exception) {
                // AppConfigException is rethrown as is so its specific subtype is kept; every
                // other exception is wrapped.
                if (e is AppConfigException) {
                    throw e
                } else {
                    throw AppConfigException.SimplifiedQRException(e.message)
                }
            }
        }
    }
}
