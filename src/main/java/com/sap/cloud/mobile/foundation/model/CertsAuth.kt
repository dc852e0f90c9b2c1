/*
 * Serializable auth entry; requireOtp has no default, so decoded input must supply it.
 */
package com.sap.cloud.mobile.foundation.model

import kotlinx.serialization.Serializable

@Serializable
data class CertsAuth(val type: String, val requireOtp: Boolean)
