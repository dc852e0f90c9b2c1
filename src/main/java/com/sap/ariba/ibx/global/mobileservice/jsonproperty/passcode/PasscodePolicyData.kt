/*
 * Serializable custom settings entity holding two required flags, which both passcode classes read
 * and map to one PasscodePolicy.
 */
package com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode

import com.sap.cloud.mobile.foundation.settings.policies.CustomSettingsEntity
import kotlinx.serialization.Serializable

@Serializable
data class PasscodePolicyData(
    val passwordPolicyEnabled: Boolean,
    val passwordPolicyFingerprintEnabled: Boolean,
) : CustomSettingsEntity()
