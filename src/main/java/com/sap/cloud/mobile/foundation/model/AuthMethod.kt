package com.sap.cloud.mobile.foundation.model

/**
 * The ways an application signs its users in to the mobile services, one for each [AuthConfig]
 * type.
 */
enum class AuthMethod {
    OAUTH,
    SAML,
    BASIC,
    CERTS,
    NONE,
    CF_API_KEY_ONLY
}
