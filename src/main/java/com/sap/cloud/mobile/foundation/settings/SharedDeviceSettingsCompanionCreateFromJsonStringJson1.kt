/*
 * Sets the Json builder used by createFromJsonString to lenient parsing and to ignore unknown
 * keys.
 */
package com.sap.cloud.mobile.foundation.settings

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonBuilder

internal class SharedDeviceSettingsCompanionCreateFromJsonStringJson1 :
  Lambda<Unit>(1), (JsonBuilder) -> Unit {
  public override operator fun invoke(builder: JsonBuilder) {
    builder.isLenient = true
    builder.ignoreUnknownKeys = true
  }
}
