/*
 * Builds an OAuth value from a flat property map in one of two layouts. It throws
 * AppConfigException.PropertyMissing for the first required key found absent, in the order the
 * keys are read, and FormatNotSupported for any other format. The endpoints and a single client,
 * taken only from index 0 of the oauth keys, are handed to a d_2 builder, and the result of its
 * w() call goes to the OAuth constructor.
 */
package com.sap.cloud.mobile.foundation.model

import com.dynatrace.agent.storage.db.d_2
import java.net.URLDecoder

fun OAuth.Companion.fromProperties(config: Map<*, *>, contentFormat: AppConfig.ContentFormat): OAuth {
    // collects the endpoints and clients of the OAuth configuration
    val builder = d_2(15)
    when (contentFormat) {
        AppConfig.ContentFormat.aCNFV3 -> {
            // A value that is present but not a String fails the cast with ClassCastException
            // rather than PropertyMissing.
            builder.r0(config["tokenEndpoint"] as String? ?:
            throw AppConfigException.PropertyMissing("tokenEndpoint"))
            builder.r(config["authorizationEndpoint"] as String? ?:
            throw AppConfigException.PropertyMissing("authorizationEndpoint"))

            val redirectUrl = (config["oauth.0.redirectURL"] as String?)?.let { URLDecoder.decode(it, "utf-8") } ?:
            throw AppConfigException.PropertyMissing("oauth.0.redirectURL")
            val clientId = config["oauth.0.clientID"] as String? ?:
            throw AppConfigException.PropertyMissing("oauth.0.clientID")
            val grantType = config["oauth.0.grantType"] as String?
            if ("password" == grantType) {
                val password = config["oauth.0.passcode"] as String? ?:
                throw AppConfigException.PropertyMissing("oauth.0.passcode")
                val passwordReadOnly = config["oauth.0.readonlypasscode"] as String?
                (builder.e as ArrayList<Any>).add(
                    OAuthClientPassword(
                        clientId = clientId,
                        redirectUrl = redirectUrl,
                        grantType = grantType,
                        password = password,
                        passwordReadonly = passwordReadOnly
                    )
                )
            } else {
                // The elvis throw rejects a missing grant type, and it also lets the compiler
                // treat grantType as non-null on the next line.
                grantType ?:
                throw AppConfigException.PropertyMissing("oauth.0.grantType")
                builder.o(OAuthClient(clientId, redirectUrl, grantType))
            }
        }
        AppConfig.ContentFormat.agentConfiguration -> {
            builder.r(config["AuthorizationEndpointUrl"] as String? ?:
            throw AppConfigException.PropertyMissing("AuthorizationEndpointUrl"))
            builder.r0(config["TokenUrl"] as String? ?:
            throw AppConfigException.PropertyMissing("TokenUrl"))

            val clientId = config["ClientId"] as String? ?:
            throw AppConfigException.PropertyMissing("ClientId")
            val redirectUrl = config["RedirectUrl"] as String? ?:
            throw AppConfigException.PropertyMissing("RedirectUrl")
            // This layout has no grant-type key, so its client always gets authorization_code.
            val grantType = "authorization_code"
            builder.o(OAuthClient(clientId, redirectUrl, grantType))
        }
        else -> {
            throw AppConfigException.FormatNotSupported
        }
    }
    return OAuth(builder.w(), false)
}

fun OAuth.Companion.serializer(): kotlinx.serialization.KSerializer<OAuth> = OAuthSerializer
