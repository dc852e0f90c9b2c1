/*
 * Serializable auth entry with a type string; requireOtp defaults to false when absent.
 */
package com.sap.cloud.mobile.foundation.model

import kotlinx.serialization.Serializable

@Serializable
data class BasicAuth(val type: String, val requireOtp: Boolean = false)
