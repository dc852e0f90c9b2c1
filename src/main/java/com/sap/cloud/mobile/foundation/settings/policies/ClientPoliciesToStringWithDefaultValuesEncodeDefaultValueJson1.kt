/*
 * Configures a JsonBuilder to set encodeDefaults, so serialize also writes null and default-valued
 * elements.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.json.JsonBuilder

/**
 * @suppress
 */
internal class ClientPoliciesToStringWithDefaultValuesEncodeDefaultValueJson1 : (JsonBuilder) -> Unit {
	override fun invoke(builder: JsonBuilder) {
		builder.encodeDefaults = true
	}
}
