/*
 * Sets encodeDefaults on a JsonBuilder, so FeatureRestrictionPolicy output also includes true and
 * empty-list fields.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.json.JsonBuilder

/**
 * @suppress
 */
internal class FeatureRestrictionPolicyToStringWithDefaultValuesEncodeDefaultValueJson1 : (JsonBuilder) -> Unit {
	override fun invoke(builder: JsonBuilder) {
		builder.encodeDefaults = true
	}
}
