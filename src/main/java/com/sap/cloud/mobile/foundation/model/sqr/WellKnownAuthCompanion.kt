/*
 * Holds one authentication entry, whose type defaults to "oauth2".
 */
package com.sap.cloud.mobile.foundation.model.sqr

import kotlinx.serialization.Serializable

@Serializable data class WellKnownAuth(val type: String = "oauth2", val config: WellKnownAuthConfig)
