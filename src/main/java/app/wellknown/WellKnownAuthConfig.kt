/*
 * Serializable set of optional OAuth2 and SAML2 web-post settings. Every field defaults to null,
 * and WellKnownAuth decides which ones must be present for its type.
 */
package app.wellknown

import kotlinx.serialization.Serializable

@Serializable
data class WellKnownAuthConfig(
    val oauth2TokenEndpoint: String? = null,
    val oauth2AuthorizationEndpoint: String? = null,
    val oauth2EndUserUI: String? = null,
    val oauth2Clients: MutableList<WellKnownOAuthClient>? = null,
    val saml2WebPostAuthChallengeHeaderName: String? = null,
    val saml2WebPostFinishEndpointUri: String? = null,
    val saml2WebPostFinishEndpointRedirectParam: String? = null
)
