/*
 * Returns the single `ClientPolicies$$serializer` object as the KSerializer for ClientPolicies.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer

/**
 * @suppress
 */
public class `ClientPolicies$Companion` {
	public fun serializer(): KSerializer<ClientPolicies> =
		`ClientPolicies$$serializer`
}
