/*
 * Serializable description of one auth method whose init block checks its config on construction.
 * The type string picks which config fields must be set: saml2.web.post needs three SAML fields,
 * and oauth2, also the default, needs both endpoints and clients. A missing field throws
 * IllegalStateException with the property's message.
 */
package app.wellknown

import kotlinx.serialization.Serializable

@Serializable
data class WellKnownAuth(
    val type: String = "oauth2",
    val config: WellKnownAuthConfig
) {
    // Makes sure the config carries the properties the auth type needs.
    init {
        // A type with no branch here, such as "oauth", passes with no checks at all.
        when (type) {
            "saml2.web.post" -> {
                checkNotNull(config.saml2WebPostAuthChallengeHeaderName) { "Property saml2WebPostAuthchallengeheaderName missing." }
                checkNotNull(config.saml2WebPostFinishEndpointUri) { "Property saml2WebPostFinishEndpointUri missing." }
                checkNotNull(config.saml2WebPostFinishEndpointRedirectParam) { "Property saml2WebPostFinishEndpointRedirectParam missing." }
            }
            "oauth2" -> {
                checkNotNull(config.oauth2AuthorizationEndpoint) { "Property oauth2AuthorizationEndpoint missing." }
                checkNotNull(config.oauth2TokenEndpoint) { "Property oauth2TokenEndpoint missing." }
                // isNullOrEmpty rejects both a null and an empty list, so at least one client is
                // needed.
                check(!config.oauth2Clients.isNullOrEmpty()) { "OAuth clients missing." }
            }
        }
    }
}
